/*
 * Describes a ritual recipe read from the world: a catalyst on a CursedPedestalBlockEntity at the
 * center, with ingredients on QuartzDisplayStandBlockEntity stands at the eight PedestalPosition
 * offsets around it. matches gathers the occupied stands into a position map and compares it
 * either as a clockwise ring starting at any rotation or as an unordered set matched by
 * backtracking. craft clears every occupied stand and places the result on the pedestal. The
 * nested Serializer builds recipes from JSON and moves them over the network in a fixed field
 * order.
 */
package com.example.profound_curse.recipe;

import com.example.profound_curse.block.CursedPedestalBlockEntity;
import com.example.profound_curse.block.QuartzDisplayStandBlockEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

public class PedestalCraftingRecipe implements Recipe<SimpleContainer> {

    private final ResourceLocation id;
    private final boolean ordered;
    /**
     * Its size is also the exact number of occupied stands required, so a three-ingredient recipe
     * fails with two or four filled stands.
     */
    private final NonNullList<Ingredient> ingredients;
    private final Ingredient catalyst;
    private final ItemStack result;

    public PedestalCraftingRecipe(ResourceLocation id, boolean ordered, NonNullList<Ingredient> ingredients,
                                   Ingredient catalyst, ItemStack result) {
        this.id = id;
        this.ordered = ordered;
        this.ingredients = ingredients;
        this.catalyst = catalyst;
        this.result = result;
    }

    // ── Matching ─────────────────────────────────────────────────────────────

    public boolean matches(Level level, BlockPos centerPos) {
        BlockEntity centerBe = level.m_7702_(centerPos);
        // The center must be a pedestal holding an item the catalyst accepts, and any failure here
        // returns before any stand is read.
        if (!(centerBe instanceof CursedPedestalBlockEntity pedestal)) return false;
        if (!pedestal.hasItem()) return false;
        if (!catalyst.test(pedestal.getItem())) return false;

        Map<PedestalPosition, ItemStack> found = new EnumMap<>(PedestalPosition.class);
        for (PedestalPosition pos : PedestalPosition.ALL) {
            // A position with no stand, or with an empty stand, is simply left out of the map.
            BlockPos checkPos = centerPos.m_121955_(pos.offset);
            BlockEntity be = level.m_7702_(checkPos);
            if (be instanceof QuartzDisplayStandBlockEntity stand && stand.hasItem()) {
                found.put(pos, stand.getItem());
            }
        }

        return ordered ? matchesOrdered(found) : matchesUnordered(found);
    }

    // Ordered recipes match the stands read clockwise, starting at any rotation.
    private boolean matchesOrdered(Map<PedestalPosition, ItemStack> found) {
        // Missing stands are skipped rather than kept as gaps, so if only NORTH and SOUTH are
        // filled the ring is just [north item, south item].
        List<ItemStack> clockwise = new ArrayList<>();
        for (PedestalPosition pos : PedestalPosition.ORDERED) {
            ItemStack stack = found.get(pos);
            if (stack != null && !stack.m_41619_()) clockwise.add(stack);
        }
        if (clockwise.size() != ingredients.size()) return false;

        int n = clockwise.size();
        if (n == 0) return ingredients.isEmpty();

        // Each rotation shifts which ingredient is paired with the first stand: with ingredients
        // [A, B, C] and stands [B, C, A], rot 1 pairs B, C, A and matches. Reflections are never
        // tried, so stands [C, B, A] match no rotation.
        for (int rot = 0; rot < n; rot++) {
            boolean match = true;
            for (int i = 0; i < n; i++) {
                if (!ingredients.get((i + rot) % n).test(clockwise.get(i))) {
                    match = false;
                    break;
                }
            }
            if (match) return true;
        }
        return false;
    }

    private boolean matchesUnordered(Map<PedestalPosition, ItemStack> found) {
        // Each stack claims a remaining ingredient that accepts it; when a later stack finds none,
        // the earlier choices are tried again. Stacks are visited in PedestalPosition declaration
        // order.
        if (found.size() != ingredients.size()) return false;
        List<ItemStack> foundStacks = new ArrayList<>(found.values());
        // This is a copy, so claim can remove and reinsert entries without touching the recipe's
        // own list.
        List<Ingredient> remaining = new ArrayList<>(ingredients);
        return claim(foundStacks, 0, remaining);
    }

    /**
     * Whether the stacks from index next on can each claim a different one of the remaining
     * ingredients.
     */
    private static boolean claim(List<ItemStack> foundStacks, int next, List<Ingredient> remaining) {
        // The sizes were made equal beforehand, so once every stack has claimed an ingredient,
        // none remain.
        if (next == foundStacks.size()) return remaining.isEmpty();
        for (int i = 0; i < remaining.size(); i++) {
            Ingredient ingredient = remaining.get(i);
            if (!ingredient.test(foundStacks.get(next))) continue;
            // Putting the ingredient back at the same index restores the list exactly. For
            // example, with X accepting a or b, Y accepting only a, and stacks [a, b], a takes X
            // first and Y then rejects b. X is put back, a takes Y, and b takes X.
            remaining.remove(i);
            if (claim(foundStacks, next + 1, remaining)) return true;
            remaining.add(i, ingredient);
        }
        return false;
    }

    // ── Crafting ──────────────────────────────────────────────────────────────

    public void craft(Level level, BlockPos centerPos) {
        // No match check happens here, so every occupied stand at the eight offsets is emptied
        // whether or not its item fits. A caller has to run matches first.
        for (PedestalPosition pos : PedestalPosition.ALL) {
            BlockPos checkPos = centerPos.m_121955_(pos.offset);
            BlockEntity be = level.m_7702_(checkPos);
            if (be instanceof QuartzDisplayStandBlockEntity stand && stand.hasItem()) {
                stand.removeItem();
                level.m_7260_(checkPos, be.m_58900_(), be.m_58900_(), 3);
            }
        }

        BlockEntity centerBe = level.m_7702_(centerPos);
        if (centerBe instanceof CursedPedestalBlockEntity pedestal) {
            // The catalyst is removed before the result is set, so the pedestal ends up holding
            // only result.m_41777_().
            pedestal.removeItem();
            pedestal.setItem(result.m_41777_());
            level.m_7260_(centerPos, centerBe.m_58900_(), centerBe.m_58900_(), 3);
        }
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    public boolean isOrdered() { return ordered; }
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public Ingredient getCatalyst() { return catalyst; }
    public ItemStack getResult() { return result.m_41777_(); }

    // ── Recipe<SimpleContainer> boilerplate ───────────────────────────────────

    @Override
    public boolean m_5818_(SimpleContainer inv, Level level) { return false; }

    @Override
    public ItemStack m_5874_(SimpleContainer inv, RegistryAccess reg) { return result.m_41777_(); }

    /**
     * Like m_5818_ above, this returns false for every input, so stand layouts are judged only by
     * matches(Level, BlockPos).
     */
    @Override
    public boolean m_8004_(int w, int h) { return false; }

    @Override
    public ItemStack m_8043_(RegistryAccess reg) { return result.m_41777_(); }

    @Override
    public ResourceLocation m_6423_() { return id; }

    @Override
    public RecipeSerializer<?> m_7707_() { return ModRecipes.PEDESTAL_CRAFTING_SERIALIZER.get(); }

    @Override
    public RecipeType<?> m_6671_() { return ModRecipes.PEDESTAL_CRAFTING_TYPE.get(); }

    // ── Serializer ────────────────────────────────────────────────────────────

    public static class Serializer implements RecipeSerializer<PedestalCraftingRecipe> {

        @Override
        public PedestalCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // When "ordered" is absent the recipe is unordered; when it is present it must hold a
            // boolean.
            boolean ordered = json.has("ordered") && json.get("ordered").getAsBoolean();
            Ingredient catalyst = CraftingHelper.getIngredient(
                    json.getAsJsonObject("catalyst"), false);
            ItemStack result = CraftingHelper.getItemStack(
                    json.getAsJsonObject("result"), true, true);

            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            // The array's order is the clockwise order used by ordered recipes, and its length is
            // the required number of filled stands.
            JsonArray arr = json.getAsJsonArray("ingredients");
            for (JsonElement elem : arr) {
                ingredients.add(CraftingHelper.getIngredient(elem.getAsJsonObject(), false));
            }

            return new PedestalCraftingRecipe(id, ordered, ingredients, catalyst, result);
        }

        @Nullable
        @Override
        public PedestalCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Fields are read in the order m_6178_ writes them: flag, catalyst, result, count,
            // then that many ingredients. Changing only one side misreads every later field.
            boolean ordered = buf.readBoolean();
            Ingredient catalyst = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            int count = buf.m_130242_();
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < count; i++) {
                ingredients.add(Ingredient.m_43940_(buf));
            }
            return new PedestalCraftingRecipe(id, ordered, ingredients, catalyst, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, PedestalCraftingRecipe recipe) {
            buf.writeBoolean(recipe.ordered);
            recipe.catalyst.m_43923_(buf);
            buf.m_130055_(recipe.result);
            // The count goes first so the reader knows how many ingredients follow; with zero,
            // none follow.
            buf.m_130130_(recipe.ingredients.size());
            for (Ingredient ing : recipe.ingredients) {
                ing.m_43923_(buf);
            }
        }
    }
}
