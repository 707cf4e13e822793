// Replacement for the JEI API (own code, written from the mod's calls): what a slot holds.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
