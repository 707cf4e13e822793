// Stand-in for Minecraft's language table (not Mojang's code): every assets/<ns>/lang/en_us.json found in the
// classpath's directories, read once; a key with no entry reads as itself.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    private static Map<String, String> table;

    public static synchronized String get(String key) {
        if (table == null) {
            table = new HashMap<>();
            ResourceManager.listJson("assets", "lang").forEach((id, json) -> {
                if (id.m_135815_().equals("en_us")) json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return table.getOrDefault(key, key);
    }
}
