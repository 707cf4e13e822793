/*
 * Lets a player who has eaten the TrueNotchApple begin eating any item whose stack passes
 * m_41614_, by intercepting Item.use before its own logic runs. Other stacks and other players
 * fall through to the normal use.
 */
package com.example.profound_curse.mixin;

import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.registry.ItemRegistry;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class PlayerCanEatMixin {

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void onItemUse(Level level, Player player, InteractionHand hand, 
                          CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41614_()) {
            return;
        }

        // The registry entry is cast to TrueNotchApple only to reach haveConsumedFruit; the cast
        // throws if that entry is any other Item type.
        TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        if (!fruit.haveConsumedFruit(player)) {
            return;
        }

        // Start eating regardless of the hunger level
        player.m_6672_(hand);
        // Setting the return value cancels the original use, so its own conditions are skipped for
        // this stack.
        cir.setReturnValue(InteractionResultHolder.m_19096_(stack));
    }
}
