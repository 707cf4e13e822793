// Stand-in for Forge's ModConfig (not Forge's code): each spec a mod registers, kept by type.
package net.minecraftforge.fml.config;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String modId) {
    public static final List<ModConfig> REGISTERED = new ArrayList<>();

    public enum Type { COMMON, CLIENT, SERVER }
}
