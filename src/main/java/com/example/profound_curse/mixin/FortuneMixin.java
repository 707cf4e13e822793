package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.event.AvariceScrollEvents;
import com.example.profound_curse.item.AncientCovenantScroll;
import com.example.profound_curse.item.AstralMiner;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Two extra Fortune sources:
 *
 * 1. AstralMiner — any Fortune level query on an AstralMiner stack gets the
 *    bonus from ModConfig.
 *
 * 2. Avarice Scroll — AvariceScrollEvents.currentBreaker holds the breaking
 *    player; this mixin reads and clears it. The +3 Fortune bonus only applies
 *    when that player wears both the Ancient Covenant Scroll and the Avarice
 *    Scroll in curio slots.
 */
@Mixin(EnchantmentHelper.class)
public class FortuneMixin {

    // Looked up lazily from the item registry
    @Unique
    private static Item avariceScroll;

    /**
     * If the lookup finds nothing, the field stays null, so the lookup is retried on every call
     * and Items.f_41852_ is returned meanwhile.
     */
    @Unique
    private static Item getAvariceScroll() {
        if (avariceScroll == null) {
            avariceScroll = ForgeRegistries.ITEMS.getValue(new ResourceLocation("enigmaticlegacy", "avarice_scroll"));
        }
        return avariceScroll != null ? avariceScroll : Items.f_41852_;
    }

    @Inject(method = "getItemEnchantmentLevel", at = @At("RETURN"), cancellable = true)
    private static void onGetItemEnchantmentLevel(Enchantment enchantment, ItemStack stack,
                                                  CallbackInfoReturnable<Integer> cir) {
        // Queries for any other enchantment keep their original result.
        if (enchantment != Enchantments.f_44987_) return;

        int bonus = 0;

        // Astral Miner: configured Fortune bonus
        if (stack.m_41720_() instanceof AstralMiner) {
            bonus += ModConfig.ASTRAL_MINER_FORTUNE_BONUS.get();
        }

        // Avarice Scroll: only applies if the current block breaker wears the Ancient scroll and Avarice in curios
        Player p = AvariceScrollEvents.currentBreaker;
        // currentBreaker is a shared static. The first query after it is set clears it, whether or
        // not the bonus applies, so later queries in the same break see null.
        if (p != null) {
            AvariceScrollEvents.currentBreaker = null; // consume — single use

            Item av = getAvariceScroll();
            if (AncientCovenantScroll.isEquipped(p) && SuperpositionHandler.hasCurio(p, av)) {
                // Example: with a configured Astral Miner bonus of 2 and both scrolls worn, a base
                // level of 3 becomes 3 + 2 + 3 = 8.
                bonus += 3;
            }
        }

        // Bonuses are added to the original result. A zero or negative total, such as a negative
        // configured bonus, leaves the result unchanged.
        if (bonus > 0) {
            cir.setReturnValue(cir.getReturnValue() + bonus);
        }
    }
}
