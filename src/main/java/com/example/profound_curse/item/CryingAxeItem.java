/*
 * Defines an AxeItem that passes every constructor argument straight to its parent and shows a
 * tooltip: the crying_axe_lore2 line when Screen.m_96638_() is true, and otherwise the shift hint.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Плачущий топор — AxeItem с собственной подсказкой.
 */
public class CryingAxeItem extends AxeItem {

    public CryingAxeItem(Tier tier,
                         float attackDamage, float attackSpeed, Item.Properties properties) {
        // The tier, damage and speed come from whoever creates the item. Unlike the hoe, pickaxe
        // and sword, the damage here is a float.
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The detail line uses crying_axe_lore2, which belongs to the axe only; the hoe, pickaxe
        // and shovel share crying_tool_lore2.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.crying_axe_lore2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
