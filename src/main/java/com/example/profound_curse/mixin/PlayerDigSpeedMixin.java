/*
 * Multiplies the player's block-breaking speed by five while a WorldDominionHub is equipped and
 * the m_150110_ flag f_35935_ is set, by adjusting getDestroySpeed's result at return.
 */
package com.example.profound_curse.mixin;

import com.example.profound_curse.item.WorldDominionHub;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerDigSpeedMixin {

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void compensateFlightPenalty(BlockState state, CallbackInfoReturnable<Float> cir) {
        Player self = (Player)(Object)this;

        if (!WorldDominionHub.isEquipped(self)) return;

        if (!self.m_150110_().f_35935_) return;

        // Undo the mining slowdown applied while not on the ground
        float original = cir.getReturnValue();
        // Example: a speed of 1.2 becomes 6.0; in any other case the original value is kept.
        cir.setReturnValue(original * 5.0f);
    }
}
