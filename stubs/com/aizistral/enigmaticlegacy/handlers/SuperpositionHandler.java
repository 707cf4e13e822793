// Replacement for Enigmatic Legacy (own code, written from the mod's calls): answers from Curios, the player's
// persistent data and per-player spellstone cooldowns.
package com.aizistral.enigmaticlegacy.handlers;

import com.aizistral.enigmaticlegacy.api.items.ISpellstone;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class SuperpositionHandler {
    private static final Map<UUID, Long> COOLDOWN_ENDS = new HashMap<>(); // game time each player's cooldown ends

    private static ICuriosItemHandler curios(LivingEntity e) { return CuriosApi.getCuriosInventory(e).resolve().get(); }

    public static boolean hasCurio(LivingEntity entity, Item item) { return curios(entity).findFirstCurio(item).isPresent(); }

    /** The first worn spellstone-slot stack whose item is an ISpellstone, else the empty stack. */
    public static ItemStack getSpellstone(LivingEntity entity) {
        ICurioStacksHandler h = curios(entity).getCurios().get("spellstone");
        for (int i = 0; h != null && i < h.getSlots(); i++) {
            ItemStack s = h.getStacks().getStackInSlot(i);
            if (s.m_41720_() instanceof ISpellstone) return s;
        }
        return ItemStack.f_41583_;
    }

    public static boolean canUnequipBoundRelics(Player player) { return player.m_7500_(); } // isCreative

    public static boolean hasSpellstoneCooldown(Player player) {
        return COOLDOWN_ENDS.getOrDefault(player.m_20148_(), Long.MIN_VALUE) > player.m_9236_().m_46467_();
    }

    public static void setSpellstoneCooldown(Player player, int ticks) {
        COOLDOWN_ENDS.put(player.m_20148_(), player.m_9236_().m_46467_() + ticks);
    }

    public static boolean getPersistentBoolean(Player player, String key, boolean defaultValue) {
        CompoundTag tag = player.getPersistentData();
        return tag.m_128441_(key) ? tag.m_128471_(key) : defaultValue; // contains, getBoolean
    }

    public static void setPersistentBoolean(Player player, String key, boolean value) {
        player.getPersistentData().m_128379_(key, value); // putBoolean
    }

    /** Curse enchantments on armour, both hands and worn curios. */
    public static int getCurseAmount(Player player) {
        int n = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) n += curses(player.m_6844_(slot));
        for (ICurioStacksHandler h : curios(player).getCurios().values())
            for (int i = 0; i < h.getSlots(); i++) n += curses(h.getStacks().getStackInSlot(i));
        return n;
    }

    private static int curses(ItemStack stack) {
        int n = 0;
        for (Enchantment e : stack.getAllEnchantments().keySet()) if (e.m_6589_()) n++; // isCurse
        return n;
    }
}
