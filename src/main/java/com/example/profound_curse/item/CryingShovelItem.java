/*
 * Defines a ShovelItem that passes every constructor argument straight to its parent and shows a
 * tooltip: the shared crying_tool_lore2 line when Screen.m_96638_() is true, and otherwise the
 * shift hint.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Плачущая лопата — ShovelItem с собственной подсказкой.
 */
public class CryingShovelItem extends ShovelItem {

    public CryingShovelItem(Tier tier,
                            float attackDamage, float attackSpeed, Item.Properties properties) {
        // Damage arrives as a float, as with the axe, and is passed to ShovelItem without change.
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // crying_tool_lore2 is shared with the hoe and pickaxe; only the axe and sword have their
        // own keys.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.crying_tool_lore2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
