// Stand-in for Minecraft's RecipeManager (not Mojang's code): on first query loads data/<ns>/recipes/**.json from
// the classpath directories through the serializer named by "type"; answers by type and by id; a joining client
// gets a copy through each recipe's network form.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.Container;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private Map<ResourceLocation, Recipe<?>> byId;

    private Map<ResourceLocation, Recipe<?>> recipes() {
        if (byId == null) {
            byId = new LinkedHashMap<>();
            ResourceManager.listJson("data", "recipes").forEach((id, json) -> {
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                if (ForgeRegistries.RECIPE_SERIALIZERS.containsKey(type))
                    byId.put(id, ForgeRegistries.RECIPE_SERIALIZERS.getValue(type).m_6729_(id, json));
            });
        }
        return byId;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { // getAllRecipesFor
        List<T> found = new ArrayList<>();
        for (Recipe<?> r : recipes().values()) if (r.m_6671_() == type) found.add((T) r);
        return found;
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes().get(id)); } // byKey

    /** Host: the recipe packet to a joining client: each recipe in its serializer's network form, read back. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RecipeManager sentToClient() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(recipes().size());
        for (Recipe r : recipes().values()) {
            buf.m_130085_(ForgeRegistries.RECIPE_SERIALIZERS.getKey(r.m_7707_()));
            buf.m_130085_(r.m_6423_());
            ((RecipeSerializer) r.m_7707_()).m_6178_(buf, r);
        }
        RecipeManager client = new RecipeManager();
        client.byId = new LinkedHashMap<>();
        for (int n = buf.m_130242_(); n > 0; n--) {
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(buf.m_130281_());
            ResourceLocation id = buf.m_130281_();
            client.byId.put(id, serializer.m_8005_(id, buf));
        }
        return client;
    }
}
