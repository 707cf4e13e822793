/*
 * Server-side hooks that tie the equipped eternal cake to eating, item use and death. Finishing
 * any food with positive nutrition adds that nutrition to the cake's charge. Once TrueNotchApple
 * reports the fruit eaten, eating and drinking take half the usual time. A cake at MAX_CHARGE
 * cancels a death, drains to zero and restores the player. Each change to the stack from
 * findEquippedCake is followed by saveEquippedCake.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.item.EternalCake;
import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.registry.ItemRegistry;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EternalCakeEvents {

    @SubscribeEvent
    public static void onEatFood(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        ItemStack cake = EternalCake.findEquippedCake(player);
        if (cake.m_41619_()) return;

        ItemStack food = event.getItem();
        FoodProperties foodProps = food.getFoodProperties(player);
        // Foods with no properties or zero nutrition add nothing; a food with nutrition 6 passes 6
        // to addCharge.
        if (foodProps == null || foodProps.m_38744_() <= 0) return;

        int nutrition = foodProps.m_38744_();
        EternalCake.addCharge(cake, nutrition);
        EternalCake.saveEquippedCake(player, cake);
    }

    @SubscribeEvent
    public static void onStartUsingItem(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (EternalCake.findEquippedCake(player).m_41619_()) return;

        TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        if (!fruit.haveConsumedFruit(player)) return;

        ItemStack item = event.getItem();
        // Only items with food properties or a DRINK use animation qualify; anything else keeps
        // its normal use time.
        if (item.getFoodProperties(player) == null &&
            item.m_41780_() != UseAnim.DRINK) return;

        // Integer halving: a 32-tick use becomes 16, and 33 also becomes 16.
        event.setDuration(event.getDuration() / 2);
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        ItemStack cake = EternalCake.findEquippedCake(player);
        if (cake.m_41619_()) return;

        int charge = EternalCake.getCharge(cake);
        // Anything short of MAX_CHARGE lets the death go through untouched.
        if (charge < EternalCake.MAX_CHARGE) return;

        // A fully charged cake prevents the death and is drained
        event.setCanceled(true);

        // The charge is reset and saved before the player is restored, so the next prevented death
        // needs a full recharge.
        EternalCake.setCharge(cake, 0);
        EternalCake.saveEquippedCake(player, cake);

        player.m_36324_().m_38705_(0);
        player.m_36324_().m_38717_(0.0f);

        player.m_21153_(player.m_21233_());
        player.m_20095_();
        player.m_21219_();
    }
}
