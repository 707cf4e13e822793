// Replacement for Enigmatic Legacy (own code, written from the mod's calls): experience drain.
package com.aizistral.enigmaticlegacy.helpers;

import net.minecraft.world.entity.player.Player;

public class ExperienceHelper {
    public static void drainPlayerXP(Player player, int amount) {
        player.m_6756_(-amount); // giveExperiencePoints
    }
}
