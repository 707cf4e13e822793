/*
 * Protects a player with WorldDominionHub equipped from damage and death, with a single exception,
 * and enforces an ability flag and effect removal each tick. At LOWEST priority, attacks from
 * non-player sources are cancelled. Hurt events are cancelled unless the attacker is a player
 * holding avaritia:infinity_sword, and death events with the same exception are cancelled and
 * health is refilled. At the end of each player tick, f_35936_ is forced on and every HARMFUL
 * effect is removed outside f_46443_ levels.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.item.WorldDominionHub;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldDominionHubEvents {

    private static final ResourceLocation SWORD_OF_COSMOS_ID =
            new ResourceLocation("avaritia", "infinity_sword");

    /**
     * LOWEST priority lets this handler run after other listeners on the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!WorldDominionHub.isEquipped(player)) return;

        Entity attacker = event.getSource().m_7639_();
        // Player attackers pass so the hurt and death handlers can judge the weapon; a null
        // attacker fails instanceof and is cancelled too.
        if (!(attacker instanceof Player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!WorldDominionHub.isEquipped(player)) return;

        // Only damage passing isDamageFromSwordOfCosmos gets through; every other hurt event on
        // the wearer is cancelled.
        if (isDamageFromSwordOfCosmos(event.getSource())) return;

        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!WorldDominionHub.isEquipped(player)) return;

        if (isDamageFromSwordOfCosmos(event.getSource())) return;

        event.setCanceled(true);
        // Besides cancelling, health is set to m_21233_, so the player continues at that amount.
        player.m_21153_(player.m_21233_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick; the handler has no side
        // check and runs on both sides.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        if (!WorldDominionHub.isEquipped(player)) return;

        if (!player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = true;
            // m_6885_ is called only when the flag actually changes, not on every tick.
            player.m_6885_();
        }

        if (!player.m_9236_().f_46443_) {
            // Effects are collected first and removed in a second loop, which keeps removals out
            // of the loop over m_21220_'s result.
            List<MobEffectInstance> toRemove = new ArrayList<>();
            for (MobEffectInstance effect : player.m_21220_()) {
                if (effect.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                    toRemove.add(effect);
                }
            }
            for (MobEffectInstance effect : toRemove) {
                player.m_21195_(effect.m_19544_());
            }
        }
    }

    private static boolean isDamageFromSwordOfCosmos(DamageSource source) {
        Entity attacker = source.m_7639_();
        // Any non-player or null attacker fails the check, so its damage is never let through.
        if (!(attacker instanceof Player player)) return false;

        ItemStack weapon = player.m_21205_();
        if (weapon.m_41619_()) return false;

        // Compared by registry key, so avaritia classes are not needed; a missing key gives null
        // and equals returns false.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(weapon.m_41720_());
        return SWORD_OF_COSMOS_ID.equals(id);
    }
}
