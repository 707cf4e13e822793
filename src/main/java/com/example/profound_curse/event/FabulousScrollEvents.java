/*
 * Multiplies damage dealt by a player who has the fabulous scroll as a curio while off the ground.
 * Every LivingHurtEvent is checked for a player source before the amount is scaled, so a hit of 8
 * becomes 12. A non-player source or a player without the scroll leaves the amount unchanged.
 */
package com.example.profound_curse.event;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FabulousScrollEvents {

    private static final Item FABULOUS_SCROLL = EnigmaticItems.FABULOUS_SCROLL;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!SuperpositionHandler.hasCurio(player, FABULOUS_SCROLL)) return;
        // Bonus damage only while the attacker is airborne
        if (player.m_20096_()) return;

        event.setAmount(event.getAmount() * 1.5f);
    }
}
