/*
 * Cancels ExperienceHelper.drainPlayerXP before its body runs, so no experience is taken. This
 * happens when the player wears both the Ancient Covenant Scroll and the Fabulous Scroll and
 * m_150110_().f_35935_ is true. In every other case the original drain runs unchanged.
 */
package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ExperienceHelper;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.item.AncientCovenantScroll;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ExperienceHelper.class, remap = false)
public class FabulousScrollXpMixin {

    @Inject(method = "drainPlayerXP", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onDrainPlayerXP(Player player, int amount, CallbackInfo ci) {
        // Only active when Ancient scroll is worn
        if (!AncientCovenantScroll.isEquipped(player)) {
            return;
        }

        // Only applies to Fabulous Scroll holders
        if (!SuperpositionHandler.hasCurio(player, EnigmaticItems.FABULOUS_SCROLL)) {
            return;
        }

        // Only while flying
        if (!player.m_150110_().f_35935_) {
            return;
        }

        // Cancelling at HEAD drops the call whatever amount was asked for.
        ci.cancel();
    }
}
