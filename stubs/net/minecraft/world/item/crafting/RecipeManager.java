// Stand-in for Minecraft's RecipeManager (not Mojang's code): on first query loads data/<ns>/recipes/**.json from
// the classpath directories through the serializer named by "type"; answers by type and by id.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private Map<ResourceLocation, Recipe<?>> byId;

    private Map<ResourceLocation, Recipe<?>> recipes() {
        if (byId == null) {
            byId = new LinkedHashMap<>();
            try {
                Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
                while (roots.hasMoreElements()) {
                    URL url = roots.nextElement();
                    if (!"file".equals(url.getProtocol())) continue;
                    Path data = Path.of(url.toURI());
                    List<Path> files;
                    try (Stream<Path> walk = Files.walk(data)) {
                        files = walk.filter(p -> p.toString().endsWith(".json")).toList();
                    }
                    for (Path file : files) load(data.relativize(file), file);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Loading recipes failed", e);
            }
        }
        return byId;
    }

    // rel = <ns>/recipes/<path>.json
    private void load(Path rel, Path file) throws IOException {
        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes")) return;
        String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
        ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        if (ForgeRegistries.RECIPE_SERIALIZERS.containsKey(type))
            byId.put(id, ForgeRegistries.RECIPE_SERIALIZERS.getValue(type).m_6729_(id, json));
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { // getAllRecipesFor
        List<T> found = new ArrayList<>();
        for (Recipe<?> r : recipes().values()) if (r.m_6671_() == type) found.add((T) r);
        return found;
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes().get(id)); } // byKey

    public void addRecipe(Recipe<?> recipe) { recipes().put(recipe.m_6423_(), recipe); }
}
