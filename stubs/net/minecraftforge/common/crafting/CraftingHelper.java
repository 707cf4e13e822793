// Stand-in for Forge's CraftingHelper (not Forge's code): ingredients and item stacks from recipe JSON.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftingHelper {
    // {"item": id}, {"tag": id} or an array of them.
    public static Ingredient getIngredient(JsonElement json, boolean canBeEmpty) {
        List<ItemLike> items = new ArrayList<>();
        collect(json, items);
        // The tag is read into items at once here; in Forge a tag entry stays a tag, and its items
        // come from the loaded tags later.
        if (items.isEmpty() && !canBeEmpty) throw new JsonSyntaxException("Ingredient cannot be empty: " + json);
        return items.isEmpty() ? Ingredient.f_43901_ : Ingredient.m_43929_(items.toArray(ItemLike[]::new));
    }

    // {"item": id, "count": n}; an "nbt" entry is not read by the stand-in.
    public static ItemStack getItemStack(JsonObject json, boolean readNBT, boolean disallowAir) {
        Item item = item(json.get("item").getAsString());
        if (disallowAir && new ItemStack(item).m_41619_()) throw new JsonSyntaxException("Invalid item: " + json);
        return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }

    private static void collect(JsonElement json, List<ItemLike> out) {
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) collect(e, out);
            return;
        }
        // Forge picks a custom ingredient serializer from a "type" key; here an object without
        // item or tag fails.
        JsonObject o = json.getAsJsonObject();
        if (o.has("item")) out.add(item(o.get("item").getAsString()));
        else if (o.has("tag")) tag(o.get("tag").getAsString(), out);
        else throw new JsonSyntaxException("Expected item or tag: " + json);
    }

    private static Item item(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        if (!ForgeRegistries.ITEMS.containsKey(rl)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return ForgeRegistries.ITEMS.getValue(rl);
    }

    // Items of data/<ns>/tags/items/<path>.json on the classpath ("#" entries nest; unknown items are left out).
    private static void tag(String id, List<ItemLike> out) {
        // The "replace" and "required" flags are not read here; vanilla tag loading honours both.
        int c = id.indexOf(':');
        String file = "data/" + (c < 0 ? "minecraft" : id.substring(0, c)) + "/tags/items/" + id.substring(c + 1) + ".json";
        try {
            Enumeration<URL> urls = CraftingHelper.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (JsonElement v : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("values")) {
                        String s = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
                        if (s.startsWith("#")) tag(s.substring(1), out);
                        else if (ForgeRegistries.ITEMS.containsKey(new ResourceLocation(s))) out.add(item(s));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
