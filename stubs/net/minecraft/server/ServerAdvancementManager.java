// Stand-in for Minecraft's ServerAdvancementManager (not Mojang's code): every data/<ns>/advancements/**.json found
// in the classpath's directories, by id.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        ResourceManager.listJson("data", "advancements").forEach((id, json) ->
                advancements.put(id, new Advancement(id, Set.copyOf(json.getAsJsonObject("criteria").keySet()))));
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); } // getAdvancement
}
