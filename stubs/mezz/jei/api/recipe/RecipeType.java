// Replacement for the JEI API (own code, written from the mod's calls): a recipe type, equal by uid and class.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T>(ResourceLocation uid, Class<? extends T> recipeClass) {}
