// Stand-in for Minecraft's EnchantmentHelper (not Mojang's code). The mod's FortuneMixin targets the query below; the
// stand-in applies no mixin, so a run calls the mixin's method with this method's answer.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return stack.getAllEnchantments().getOrDefault(enchantment, 0);
    }
}
