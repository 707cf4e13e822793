// Replacement for the JEI API (own code, written from the mod's calls): the laid-out slots handed to a category's draw (the host's layout; the mod reads nothing from it).
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
