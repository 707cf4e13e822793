/*
 * Defines a SwordItem that passes every constructor argument straight to its parent and shows a
 * tooltip: the crying_sword_lore2 line when Screen.m_96638_() is true, and otherwise the shift
 * hint.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Плачущий меч — SwordItem с собственной подсказкой.
 */
public class CryingSwordItem extends SwordItem {

    public CryingSwordItem(Tier tier,
                           int attackDamage, float attackSpeed, Item.Properties properties) {
        // Tier, int damage and speed are taken from the caller without change; rarity and other
        // properties come from the Properties passed in.
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // crying_sword_lore2 belongs to the sword alone, unlike the key shared by the hoe, pickaxe
        // and shovel.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.crying_sword_lore2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
