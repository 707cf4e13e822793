/*
 * A Curios charm that keeps a charge from 0 up to MAX_CHARGE in its stack tag. Callers find the
 * worn cake, change its charge through addCharge or setCharge, and can write a stack back with
 * saveEquippedCake, which uses the same slot scan as findEquippedCake. The charge appears as an
 * item bar and as a tooltip percentage. The cake can always be put on and taken off, and it is
 * kept on death.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class EternalCake extends Item implements ICurioItem {

    public static final String CHARGE_KEY = "cake_charge";
    /**
     * Upper bound for the charge; it also scales the bar width and the tooltip percentage.
     */
    public static final int MAX_CHARGE = 100;

    private static Item cakeItem = null;

    /**
     * The registry entry is read on the first call and then reused, so the first call must come
     * after item registration.
     */
    private static Item getItem() {
        if (cakeItem == null) {
            cakeItem = ItemRegistry.ETERNAL_CAKE.get();
        }
        return cakeItem;
    }

    public EternalCake() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    public static int getCharge(ItemStack stack) {
        // Empty stacks and stacks of other items read as 0, and their tags are never touched.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof EternalCake)) return 0;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(CHARGE_KEY);
    }

    public static void setCharge(ItemStack stack, int charge) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof EternalCake)) return;
        // Only the top is clamped: a charge of 90 plus 30 is stored as 100, while a negative value
        // is stored as given.
        stack.m_41784_().m_128405_(CHARGE_KEY, Math.min(charge, MAX_CHARGE));
    }

    public static void addCharge(ItemStack stack, int amount) {
        // Read, add, then write; for a stack that is not a cake the read gives 0 and the write is
        // skipped.
        int current = getCharge(stack);
        setCharge(stack, current + amount);
    }

    /**
     * Returns the first cake found in the iteration order of the Curios map, or the empty stack
     * when none is found.
     */
    public static ItemStack findEquippedCake(Player player) {
        LazyOptional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.resolve().isEmpty()) return ItemStack.f_41583_;

        ICuriosItemHandler handler = opt.resolve().get();
        for (Map.Entry<String, ICurioStacksHandler> entry : handler.getCurios().entrySet()) {
            IDynamicStackHandler stacks = entry.getValue().getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack s = stacks.getStackInSlot(i);
                if (s.m_41720_() == getItem()) return s;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Overwrites the first slot holding a cake, which is the slot findEquippedCake returns; if no
     * cake is worn, nothing changes.
     */
    public static void saveEquippedCake(Player player, ItemStack stack) {
        LazyOptional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.resolve().isEmpty()) return;
        ICuriosItemHandler handler = opt.resolve().get();
        for (Map.Entry<String, ICurioStacksHandler> entry : handler.getCurios().entrySet()) {
            IDynamicStackHandler stacks = entry.getValue().getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                if (stacks.getStackInSlot(i).m_41720_() == getItem()) {
                    stacks.setStackInSlot(i, stack);
                    return;
                }
            }
        }
    }

    public static boolean isEquipped(Player player) {
        return !findEquippedCake(player).m_41619_();
    }

    // ── show the charge as a durability-like bar ──

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar is hidden at zero charge.
        return getCharge(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales the charge onto a 13-step width, so a charge of 50 gives round(6.5) = 7.
        return Math.round(13.0F * getCharge(stack) / (float) MAX_CHARGE);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xFFAA00; // gold
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // No condition is checked, unlike the amulet, which needs the ParadoxEngine or the sticky
        // flag.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    // ── tooltip ──

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Reads the hovered stack itself, so each copy shows its own charge; a charge of 37
        // becomes "37%".
        int charge = getCharge(stack);
        String pct = Math.round((charge / (float) MAX_CHARGE) * 100) + "%";

        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_shift2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_shift3");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_shift4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_shift5");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedFormattedString(tooltip, "curios.modifiers.charm", ChatFormatting.GOLD);
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_shift6");
        }
        // Added after both branches, so the charge line appears whether or not shift is held.
        ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.eternal_cake_charge", ChatFormatting.GOLD, pct);
    }
}
