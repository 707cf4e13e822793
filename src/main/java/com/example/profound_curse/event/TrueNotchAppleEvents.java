/*
 * Applies the lasting effects of TrueNotchApple to players whose haveConsumedFruit check is true.
 * On each living tick such a player has food set to 20, f_38697_ set to 0 and one effect removed.
 * Ticks are also counted in persistent data so the player heals 1.0 every configured interval
 * while health is above 0 and below m_21233_. Login and respawn send the state to the client
 * through PacketSyncTNA.syncTo, and death clones copy the consumed flag to the new player.
 * Finishing a food item grants effects scaled by that food's hunger value.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.network.PacketSyncTNA;
import com.example.profound_curse.registry.ItemRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TrueNotchAppleEvents {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!event.getEntity().m_6084_()) return;
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof Player player) {
            TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();

            if (fruit.haveConsumedFruit(player)) {
                FoodData food = player.m_36324_();
                // Food is written every tick rather than once, so it cannot fall between ticks
                // while the fruit is active.
                food.m_38705_(20);
                food.f_38697_ = 0.0F;

                if (player.m_21023_(MobEffects.f_19612_)) {
                    player.m_21195_(MobEffects.f_19612_);
                }
            }

            // The health bounds skip dead players and players already at m_21233_, so no regen
            // ticks are counted then.
            if (fruit.haveConsumedFruit(player) && player.m_21223_() > 0.0F && player.m_21223_() < player.m_21233_()) {
                // Ticks are counted in the player's persistent data; one heal every configured interval
                int interval = ModConfig.TNA_REGEN_INTERVAL.get();
                CompoundTag data = player.getPersistentData();
                int tick = data.m_128451_(TrueNotchApple.REGEN_TICK_KEY) + 1;
                // With an interval of 40, the stored counter climbs 1 to 39, reaches 40, heals and
                // resets to 0, so one heal lands every 40 ticks; an interval of 1 or less heals on
                // every tick.
                if (tick >= interval) {
                    tick = 0;
                    int healCount = data.m_128451_(TrueNotchApple.HEAL_COUNT_KEY) + 1;
                    // Both branches heal the same 1.0; HEAL_COUNT_KEY only cycles through 1, 2, 3,
                    // then 0 after the fourth heal.
                    if (healCount >= 4) {
                        player.m_5634_(1.0F);
                        healCount = 0;
                    } else {
                        player.m_5634_(1.0F);
                    }
                    data.m_128405_(TrueNotchApple.HEAL_COUNT_KEY, healCount);
                }
                // The counter is saved on every tick the branch runs, including the 0 after a
                // heal. At full health the branch is skipped and the stored count keeps its value.
                data.m_128405_(TrueNotchApple.REGEN_TICK_KEY, tick);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PacketSyncTNA.syncTo(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PacketSyncTNA.syncTo(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Clones not caused by death are ignored here.
        if (!event.isWasDeath()) return;

        TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        // Only a true flag is carried over; if the old player had not eaten the fruit, the new
        // player is left as created.
        if (fruit.haveConsumedFruit(oldPlayer)) {
            fruit.defineConsumedFruit(newPlayer, true);
        }
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().f_46443_) return;

        TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        if (!fruit.haveConsumedFruit(player)) return;

        ItemStack stack = event.getItem();
        // Stops unless the stack passes m_41614_ and its item has an m_41473_ value, so a null
        // never reaches the read below.
        if (!stack.m_41614_()) return;
        if (stack.m_41720_().m_41473_() == null) return;

        int hunger = stack.m_41720_().m_41473_().m_38744_();
        applyEatingBuffs(player, hunger);
    }

    private static void applyEatingBuffs(ServerPlayer player, int hunger) {
        // Duration grows by 2 seconds per hunger point on a 10 second base, at 20 ticks per
        // second: hunger 4 gives (10 + 8) * 20 = 360 ticks.
        int durationTicks = (10 + hunger * 2) * 20;

        // All effects share that duration, and amplifiers step up at hunger 6 and 8. Hunger 8
        // gives f_19605_ at 1, f_19606_ at 2, f_19596_ and f_19607_ at 0 and f_19600_ at 1, each
        // for 520 ticks. Hunger 0 gives only f_19605_ at 0 for 200 ticks.
        int regenAmp = hunger >= 6 ? 1 : 0;
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19605_, durationTicks, regenAmp, false, true));

        if (hunger >= 1) {
            int resAmp = hunger >= 8 ? 2 : (hunger >= 6 ? 1 : 0);
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19606_, durationTicks, resAmp, false, true));
        }

        if (hunger >= 2) {
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19596_, durationTicks, 0, false, true));
        }

        if (hunger >= 2) {
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19607_, durationTicks, 0, false, true));
        }

        if (hunger >= 4) {
            int strAmp = hunger >= 8 ? 1 : 0;
            player.m_7292_(new MobEffectInstance(
                    MobEffects.f_19600_, durationTicks, strAmp, false, true));
        }
    }
}
