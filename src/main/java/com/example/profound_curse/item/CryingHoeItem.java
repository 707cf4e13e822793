/*
 * Defines a HoeItem that passes every constructor argument straight to its parent and shows a
 * tooltip: the shared crying_tool_lore2 line when Screen.m_96638_() is true, and otherwise the
 * shift hint.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Плачущая мотыга — HoeItem с собственной подсказкой.
 */
public class CryingHoeItem extends HoeItem {

    public CryingHoeItem(Tier tier,
                         int attackDamage, float attackSpeed, Item.Properties properties) {
        // Damage is an int here, as with the pickaxe and sword; the axe and shovel take a float.
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // crying_tool_lore2 is the same translation key used by the pickaxe and shovel, so editing
        // it changes all three.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.crying_tool_lore2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
