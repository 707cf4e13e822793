/*
 * Hooks the start of ForbiddenFruit.canEat and decides only the refusal case. When the player has
 * not eaten the True Notch Apple, the original canEat runs and gives the answer.
 */
package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.items.ForbiddenFruit;
import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.registry.ItemRegistry;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents eating Forbidden Fruit if the player has already consumed the True Notch Apple.
 */
@Mixin(value = ForbiddenFruit.class, remap = false)
public abstract class ForbiddenFruitMixin {

    @Inject(method = "canEat", at = @At("HEAD"), cancellable = true, remap = false)
    private void tna$blockForbiddenFruitAfterTrueNotch(
            Level level,
            Player player,
            ItemStack stack,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // The registered item is cast to TrueNotchApple to call haveConsumedFruit, so the registry
        // entry must hold that type or the cast throws.
        TrueNotchApple tna = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        if (tna.haveConsumedFruit(player)) {
            // Setting a return value on the cancellable callback ends canEat with false. True is
            // never forced here.
            cir.setReturnValue(false);
        }
    }
}
