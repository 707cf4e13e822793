// Replacement for Enigmatic Legacy (own code, written from the mod's calls): a spellstone curio; one may be worn.
package com.aizistral.enigmaticlegacy.items.generic;

import com.aizistral.enigmaticlegacy.api.items.ISpellstone;
import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class ItemSpellstoneCurio extends Item implements ICurioItem, ISpellstone {
    public ItemSpellstoneCurio() { super(new Item.Properties().m_41487_(1)); }

    @Override
    public boolean canEquip(SlotContext ctx, ItemStack stack) { return SuperpositionHandler.getSpellstone(ctx.entity()).m_41619_(); }

    /** The generic ability only spends the spellstone's cooldown; it does nothing while one runs. */
    @Override
    public void triggerActiveAbility(Level level, ServerPlayer player, ItemStack stack) {
        if (!SuperpositionHandler.hasSpellstoneCooldown(player)) SuperpositionHandler.setSpellstoneCooldown(player, 20);
    }
}
