// Replacement for the JEI API (own code, written from the mod's calls): gives the GUI helper.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
