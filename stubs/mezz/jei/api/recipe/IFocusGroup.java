// Replacement for the JEI API (own code, written from the mod's calls): the focused ingredients (the host lays out with none; the mod reads nothing from it).
package mezz.jei.api.recipe;

public interface IFocusGroup {}
