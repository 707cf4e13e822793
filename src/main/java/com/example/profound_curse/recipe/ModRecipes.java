/*
 * Registers the pedestal crafting recipe type and its serializer under
 * profound_curse:pedestal_crafting, each in its own Forge registry. PedestalCraftingRecipe reaches
 * both through get(), which only works once these deferred registers have been registered and
 * fired.
 */
package com.example.profound_curse.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "profound_curse");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "profound_curse");

    /**
     * The location passed to RecipeType.simple repeats the registry name, so the type and its
     * registry entry both read profound_curse:pedestal_crafting.
     */
    public static final RegistryObject<RecipeType<PedestalCraftingRecipe>> PEDESTAL_CRAFTING_TYPE =
            RECIPE_TYPES.register("pedestal_crafting", () ->
                    RecipeType.simple(new ResourceLocation("profound_curse", "pedestal_crafting")));

    public static final RegistryObject<RecipeSerializer<PedestalCraftingRecipe>> PEDESTAL_CRAFTING_SERIALIZER =
            RECIPE_SERIALIZERS.register("pedestal_crafting", PedestalCraftingRecipe.Serializer::new);
}
