// Stand-in for Forge's ModLoadingContext (not Forge's code): knows which mod the loader is constructing.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig.REGISTERED.add(new ModConfig(type, spec, FMLJavaModLoadingContext.get().modId()));
    }
}
