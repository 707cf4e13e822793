// Stand-in for Minecraft's PlayerAdvancements (not Mojang's code): the criteria a player has been awarded.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    private final Map<Advancement, Set<String>> awarded = new HashMap<>();

    public boolean m_135988_(Advancement adv, String criterion) { // award
        return adv.criteria().contains(criterion) && awarded.computeIfAbsent(adv, a -> new HashSet<>()).add(criterion);
    }

    public boolean isDone(Advancement adv) { return awarded.getOrDefault(adv, Set.of()).containsAll(adv.criteria()); }
}
