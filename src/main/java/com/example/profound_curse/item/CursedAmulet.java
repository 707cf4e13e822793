/*
 * Tracks a Curios charm whose stack tag holds a kill count and a penalty count, and derives a
 * scaling ratio from the kill count. The static helpers locate the worn copy by scanning every
 * Curios slot for the registered item and can write a replacement stack back into that same slot.
 * Equipping needs either a sticky flag in the player's persistent data or an equipped
 * ParadoxEngine. The tooltip turns the wearer's ratio into capped percentages. Three UUID-keyed
 * maps carry inventory, stack snapshots and XP across a death; saveInventoryOnDeath must run
 * first, then filterDeathDrops, then restoreInventoryAfterRespawn.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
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

public class CursedAmulet extends Item implements ICurioItem {

    /**
     * Key under the player's persistent data, not the stack tag; canEquip reads it as a boolean,
     * and a true value bypasses the ParadoxEngine check.
     */
    public static final String STICKY_TAG = "profound_curse:amulet_sticky";

    public CursedAmulet() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    public static float cachedRatio = 0f;

    /** @return current scaling ratio = killCount * configured kill ratio */
    public static float getRatio(Player player) {
        // A player with no amulet worn has 0 kills and so a ratio of 0, whatever the configured
        // per-kill value.
        int kills = getKills(player);
        return (float) (kills * ModConfig.AMULET_KILL_RATIO.get());
    }

    /**
     * Reads the counter from the first worn amulet found, so its value depends on which slot
     * findEquippedStack reaches first; the empty-stack check returns 0 before any tag is touched.
     */
    public static int getKills(Player player) {
        ItemStack stack = findEquippedStack(player);
        if (stack.m_41619_()) return 0;
        return stack.m_41784_().m_128451_("cursed_kills");
    }

    /**
     * Same lookup as getKills under the penalty key; the tooltip shows each penalty point as 10
     * percent, so 3 reads as "30%".
     */
    public static int getPenalty(Player player) {
        ItemStack stack = findEquippedStack(player);
        if (stack.m_41619_()) return 0;
        return stack.m_41784_().m_128451_("cursed_penalty");
    }

    // Resolved lazily from the registry on first use.
    private static Item cursedAmuletItem = null;

    /**
     * The registry entry is read on the first call and then reused, so the first call must come
     * after item registration has finished.
     */
    private static Item getItem() {
        if (cursedAmuletItem == null) {
            cursedAmuletItem = ItemRegistry.CURSED_AMULET.get();
        }
        return cursedAmuletItem;
    }

    /** Scan Curios slots for an equipped amulet of ours. */
    public static ItemStack findEquippedStack(Player player) {
        // Returns the first matching stack in the iteration order of the Curios map, or the empty
        // stack when the player has no Curios inventory or wears no amulet.
        LazyOptional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.resolve().isEmpty()) return ItemStack.f_41583_;

        ICuriosItemHandler handler = opt.resolve().get();
        for (Map.Entry<String, ICurioStacksHandler> entry : handler.getCurios().entrySet()) {
            IDynamicStackHandler stacks = entry.getValue().getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack s = stacks.getStackInSlot(i);
                // Compares by item identity with the registered amulet, so any other item, even
                // one of a related class, never matches.
                if (s.m_41720_() == getItem()) return s;
            }
        }
        return ItemStack.f_41583_;
    }

    /**
     * Uses the same scan order as findEquippedStack, so the slot it overwrites is the one that
     * method returned; if no amulet is worn, nothing is written.
     */
    public static void saveEquippedStack(Player player, ItemStack stack) {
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

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // Only players can wear the amulet; any other living entity is refused.
        if (entity instanceof Player player) {
            // The sticky flag allows equipping without the paradox engine.
            if (player.getPersistentData().m_128471_(STICKY_TAG)) return true;
            // Without the sticky flag, equipping succeeds only while a ParadoxEngine is worn.
            return ParadoxEngine.isEquipped(player);
        }
        return false;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
        // The amulet never drops on death, so its kill and penalty counters stay with the player.
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    // ── tooltip ──

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Reads the local client player's worn amulet, not the hovered stack, so every copy shows
        // the wearer's numbers. With no player, all values are 0.
        // Read through Object, so verifying this common class on a dedicated server never loads the
        // client-only LocalPlayer.
        Player player = (Player) (Object) Minecraft.m_91087_().f_91074_;
        int kills = player != null ? getKills(player) : 0;
        int penalty = player != null ? getPenalty(player) : 0;
        // The ratio getRatio applies. For 500 kills at 0.001 per kill: r = 0.5, pct = 50,
        // atk = 1.5 × 1.5 = 2.25, shown as "2.3".
        float r = player != null ? getRatio(player) : 0;
        float pct = r * 100f;
        double atk = 1.5 * (r + 1.0);

        // Shift view: lore lines, then the kill count, plus the penalty line only when the penalty
        // is above zero.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_amulet_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_amulet_shift2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_amulet_shift3");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_amulet_shift4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_amulet_shift5");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_amulet_shift6");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_kills", gold(String.valueOf(kills))));
            if (penalty > 0) {
                tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_penalty",
                        gold(String.valueOf(penalty)), gold((penalty * 10) + "%")));
            }
        } else {
            // Default view: stat lines capped one by one. At r = 2, pct is 200, so speed shows
            // 150%, deflect and lifesteal 99%, gravity min(100, 90) = 90%, mining 200% and
            // swimming 200%.
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedFormattedString(tooltip, "curios.modifiers.charm", ChatFormatting.GOLD);
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_atk", gold(String.format("%.1f", atk))));
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_spd", gold(fmtPct(Math.min(pct, 150f)))));
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_deflect", gold(fmtPct(Math.min(pct, 99f)))));
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_grav", gold(fmtPct(Math.min(r * 50f, 90f)))));
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_mine", gold(fmtPct(Math.min(pct, 999f)))));
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_lifesteal", gold(fmtPct(Math.min(pct, 99f)))));
            tooltip.add(translatableNum("tooltip.profound_curse.cursed_amulet_swim", gold(fmtPct(Math.min(pct, 200f)))));
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.need_paradox_engine");
        }
    }

    /**
     * Formats with one decimal and a literal percent sign, so 12.345 becomes "12.3%".
     */
    private static String fmtPct(float v) {
        return String.format("%.1f%%", v);
    }

    private static MutableComponent gold(String s) {
        return Component.m_237113_(s).m_130940_(ChatFormatting.GOLD);
    }

    /**
     * The whole line is gray, while arguments built with gold keep their own colour.
     */
    private static MutableComponent translatableNum(String key, Object... args) {
        return Component.m_237110_(key, args).m_130940_(ChatFormatting.GRAY);
    }

    // ── death & respawn inventory preservation ──

    /** Per-player temp store for inventory that should survive death. */
    private static final Map<UUID, ListTag> SAVED_INVENTORIES = new HashMap<>();
    /** Per-player list of individual ItemStack snapshots for matching drops. */
    private static final Map<UUID, List<ItemStack>> SAVED_STACKS = new HashMap<>();
    /** Per-player saved XP (total experience + level progress float). */
    private static final Map<UUID, int[]> SAVED_XP = new HashMap<>();

    /**
     * Capture entire inventory NBT on death.
     */
    public static void saveInventoryOnDeath(ServerPlayer player) {
        // Overwrites any data still held for this UUID, so only the latest death is kept.
        UUID uuid = player.m_20148_();
        SAVED_INVENTORIES.put(uuid, player.m_150109_().m_36026_(new ListTag()));

        // Save individual ItemStack snapshots for matching against drops
        List<ItemStack> snapshots = new ArrayList<>();
        // Snapshots only non-empty slots; filterDeathDrops matches drops against this list.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (!s.m_41619_()) snapshots.add(s.m_41777_());
        }
        SAVED_STACKS.put(uuid, snapshots);

        // Save XP
        SAVED_XP.put(uuid, new int[]{player.f_36078_, Float.floatToIntBits(player.f_36080_)});
    }

    /**
     * Remove saved items from the given drops collection.
     * <p>
     * Each drop is matched against the saved snapshots by
     * ItemStack.m_150942_ (same item and tags); a matched snapshot is consumed.
     */
    public static boolean filterDeathDrops(ServerPlayer player, Collection<ItemEntity> drops) {
        // Returns false when nothing was saved for the player, and otherwise true only if at least
        // one drop was removed.
        List<ItemStack> snapshots = SAVED_STACKS.get(player.m_20148_());
        if (snapshots == null) return false;

        // Each drop uses up at most one snapshot. With two identical snapshots and three identical
        // drops, two drops are removed and the third stays in the collection.
        return drops.removeIf(drop -> {
            ItemStack dropStack = drop.m_32055_();
            for (int i = 0; i < snapshots.size(); i++) {
                if (ItemStack.m_150942_(snapshots.get(i), dropStack)) {
                    // Removing the match stops one snapshot from hiding several drops, and it
                    // shrinks the stored list itself, so a second call only sees the snapshots
                    // still left.
                    snapshots.remove(i);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Restore inventory and XP to the respawned player.
     */
    public static void restoreInventoryAfterRespawn(ServerPlayer newPlayer) {
        // Every entry is removed as it is read, so the saved data is restored once per death; a
        // second respawn finds nothing.
        UUID uuid = newPlayer.m_20148_();

        // Restore inventory
        ListTag invTag = SAVED_INVENTORIES.remove(uuid);
        // A missing or empty tag leaves the respawned inventory as it is.
        if (invTag != null && !invTag.isEmpty()) {
            newPlayer.m_150109_().m_36035_(invTag);
        }

        // Clean up tracking lists
        SAVED_STACKS.remove(uuid);

        // Restore XP
        int[] xp = SAVED_XP.remove(uuid);
        if (xp != null) {
            newPlayer.f_36078_ = xp[0];
            newPlayer.f_36080_ = Float.intBitsToFloat(xp[1]);
        }
    }

    /** Check if a player has saved death data. */
    public static boolean hasDeathData(ServerPlayer player) {
        // Checks only the inventory map; the snapshot and XP maps are not consulted.
        return SAVED_INVENTORIES.containsKey(player.m_20148_());
    }
}
