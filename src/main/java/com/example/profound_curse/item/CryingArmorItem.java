package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Плачущая броня — броня с собственной текстурой и подсказкой.
 *
 * Текстурный путь: profound_curse:textures/models/armor/crying_layer_N.png
 * (N = 2 для поножей, иначе 1).
 */
public class CryingArmorItem extends ArmorItem {

    /**
     * Material, type and properties go to ArmorItem unchanged, so protection values come entirely
     * from the material.
     */
    public CryingArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    /**
     * Возвращает текстурный путь для слота: второй слой для поножей, первый для остальных.
     */
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        int layer = (slot == EquipmentSlot.LEGS) ? 2 : 1;
        return "profound_curse:textures/models/armor/crying_layer_" + layer + ".png";
    }

    /**
     * Like the crying tools: one lore line with Screen.m_96638_() true, otherwise the holdShift
     * prompt.
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.crying_armor_lore2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
