// Stand-in for Minecraft's resource manager (not Mojang's code): the packs are the classpath's directories
// (target/classes, and target/test-classes under test); JSON files are found by folder and read when asked.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {}

    /** Every root/namespace/folder/**.json, by namespace:path (the path below folder, without .json). */
    public static Map<ResourceLocation, JsonObject> listJson(String root, String folder) {
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                if (!"file".equals(url.getProtocol())) continue;
                Path base = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                        Path rel = base.relativize(f);
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals(folder)) continue;
                        String path = rel.subpath(2, rel.getNameCount()).toString().replace(File.separatorChar, '/');
                        out.put(new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5)),
                                JsonParser.parseString(Files.readString(f)).getAsJsonObject());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Reading " + root + "/*/" + folder + " failed", e);
        }
        return out;
    }
}
