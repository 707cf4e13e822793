// Stand-in for Minecraft's ServerAdvancementManager (not Mojang's code): every data/<ns>/advancements/**.json found
// in the classpath's directories, by id.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        try {
            Enumeration<URL> roots = getClass().getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!"file".equals(root.getProtocol())) continue;
                File[] namespaces = new File(root.toURI()).listFiles();
                for (File ns : namespaces == null ? new File[0] : namespaces) {
                    Path dir = ns.toPath().resolve("advancements");
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                            String path = dir.relativize(f).toString().replace(File.separatorChar, '/').replace(".json", "");
                            ResourceLocation id = new ResourceLocation(ns.getName(), path);
                            Set<String> criteria = JsonParser.parseString(Files.readString(f)).getAsJsonObject().getAsJsonObject("criteria").keySet();
                            advancements.put(id, new Advancement(id, Set.copyOf(criteria)));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); } // getAdvancement
}
