/*
 * A single-stack lore item whose code only adds two tooltip lines, the second being the shared
 * paradox-engine notice used by the amulet.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CursedHeart extends Item {

    public CursedHeart() {
        super(new Item.Properties().m_41497_(Rarity.EPIC).m_41486_().m_41487_(1));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_heart_lore");
        ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.need_paradox_engine");
    }
}
