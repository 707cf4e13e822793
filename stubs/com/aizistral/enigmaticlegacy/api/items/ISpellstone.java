// Replacement for Enigmatic Legacy's API (own code, written from the mod's calls): a spellstone with an active ability.
package com.aizistral.enigmaticlegacy.api.items;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ISpellstone {
    void triggerActiveAbility(Level level, ServerPlayer player, ItemStack stack);
}
