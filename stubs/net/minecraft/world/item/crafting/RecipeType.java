// Stand-in for Minecraft's RecipeType (not Mojang's code): a recipe kind named by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) { // Forge helper
        return new RecipeType<>() {
            @Override
            public String toString() { return id.toString(); }
        };
    }
}
