/*
 * Handles three living events around withers, and each handler returns first when the level's
 * m_5776_ check is true. When a player hits an ordinary WitherBoss while holding the item
 * registered as enigmaticlegacy:twisted_heart, the hit is cancelled, m_146870_ is called on that
 * wither and a StrengthenedWitherEntity takes its place. The held stack then shrinks by one unless
 * m_7500_ is true. Hurt events caused by a StrengthenedWitherEntity zero the victim's f_19802_. A
 * StrengthenedWitherEntity killed by a player with ParadoxEngine equipped drops one cursed heart.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.entity.StrengthenedWitherEntity;
import com.example.profound_curse.item.ParadoxEngine;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "profound_curse")
public class StrengthenedWitherHandler {

    /**
     * The item is found by registry id, so the code compiles without that item's class; a null
     * lookup makes the hurt handler return before anything changes.
     */
    private static final ResourceLocation TWISTED_HEART_ID =
            new ResourceLocation("enigmaticlegacy", "twisted_heart");

    @SubscribeEvent
    public static void onWitherHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (!(event.getEntity() instanceof WitherBoss wither)) return;
        // Withers that are already strengthened are skipped, so hitting one with the heart never
        // spawns another.
        if (wither instanceof StrengthenedWitherEntity) return;

        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        ItemStack held = player.m_21205_();
        Item twistedHeart = ForgeRegistries.ITEMS.getValue(TWISTED_HEART_ID);
        if (twistedHeart == null || !held.m_150930_(twistedHeart)) return;

        // Cancelling means this hit deals no damage to the wither being replaced.
        event.setCanceled(true);

        wither.m_146870_();

        StrengthenedWitherEntity newWither = ModEntities.STRENGTHENED_WITHER.get()
                .m_20615_(wither.m_9236_());
        // A null from m_20615_ spawns nothing, yet m_146870_ has already run on the old wither and
        // the item is still consumed below.
        if (newWither != null) {
            newWither.m_7678_(wither.m_20185_(), wither.m_20186_(), wither.m_20189_(),
                    wither.m_146908_(), wither.m_146909_());
            // The new wither takes over the old one's position, rotation and m_5448_ target, so a
            // fight goes on without a break.
            newWither.m_6710_(wither.m_5448_());
            wither.m_9236_().m_7967_(newWither);
        }

        if (!player.m_7500_()) {
            held.m_41774_(1);
        }
    }

    @SubscribeEvent
    public static void onStrengthenedWitherAttack(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getSource().m_7639_() instanceof StrengthenedWitherEntity) {
            // The event is not cancelled, so the hit still lands; only f_19802_ on the victim is
            // reset.
            event.getEntity().f_19802_ = 0;
        }
    }

    @SubscribeEvent
    public static void onStrengthenedWitherDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (!(event.getEntity() instanceof StrengthenedWitherEntity wither)) return;

        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        if (!ParadoxEngine.isEquipped(player)) return;

        ItemStack heart = new ItemStack(ItemRegistry.CURSED_HEART.get());
        // A null result means no ItemEntity came back, and the m_146915_ flag is then skipped.
        ItemEntity drop = wither.m_19983_(heart);
        if (drop != null) {
            drop.m_146915_(true);
        }
    }
}
