// Stand-in for Minecraft's Enchantments (not Mojang's code): fortune, which the mod names, and the two curses.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment f_44987_ = register("fortune", false); // BLOCK_FORTUNE
    public static final Enchantment BINDING_CURSE = register("binding_curse", true);
    public static final Enchantment VANISHING_CURSE = register("vanishing_curse", true);

    private static Enchantment register(String name, boolean curse) {
        Enchantment e = new Enchantment(curse);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), e);
        return e;
    }
}
