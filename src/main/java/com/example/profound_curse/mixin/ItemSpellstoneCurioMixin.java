/*
 * Decides whether an Enigmatic Legacy spellstone may be equipped while the
 * PE_REQUIRE_FOR_SPELLSTONE option is on. For a player, a true STICKY_TAG entry in persistent data
 * allows it outright. Otherwise a ParadoxEngine must be equipped, and the same spellstone item
 * must not already be worn. Non-players and a disabled option leave the original canEquip result
 * untouched.
 */
package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.items.generic.ItemSpellstoneCurio;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.ParadoxEngine;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.SlotContext;

@Mixin(value = ItemSpellstoneCurio.class, remap = false)
public class ItemSpellstoneCurioMixin {

    /**
     * Injected at HEAD and cancellable, so every setReturnValue here replaces the original check
     * along with its own conditions.
     */
    @Inject(method = "canEquip", at = @At("HEAD"), cancellable = true, remap = false)
    private void requireParadoxEngine(SlotContext slotContext, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        if (!ModConfig.PE_REQUIRE_FOR_SPELLSTONE.get()) {
            return;
        }

        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player player) {

            // Checked before the ParadoxEngine test, so the sticky flag admits the spellstone even
            // when no engine is worn.
            if (player.getPersistentData().m_128471_(ParadoxEngine.STICKY_TAG)) {
                cir.setReturnValue(true);
                return;
            }

            if (!ParadoxEngine.isEquipped(player)) {
                cir.setReturnValue(false);
                return;
            }

            // Only one copy of the same spellstone may be worn
            if (SuperpositionHandler.hasCurio(player, stack.m_41720_())) {
                cir.setReturnValue(false);
                return;
            }
            
            cir.setReturnValue(true);
        }
    }
}
