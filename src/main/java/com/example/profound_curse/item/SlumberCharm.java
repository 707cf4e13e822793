/*
 * A curio charm that can only be put on by a player who counts as wearing the Paradox Engine and
 * is not already wearing this charm, unless the STICKY_TAG persistent flag skips those checks. It
 * can always be taken off, cannot be equipped by use, and is kept on death. The tooltip reads the
 * local client player's health ratio and shows attack speed, reach and dodge figures derived from
 * it. isEquipped is a plain worn-check for other code.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * 眠梦护符 — 需要已装备逆理引擎才能装备，且不可重复佩戴。
 */
public class SlumberCharm extends Item implements ICurioItem {

    /** 持久化 NBT 标记：为 true 时跳过装备前置检查 */
    public static final String STICKY_TAG = "profound_curse:slumber_sticky";

    public SlumberCharm() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    // ========== 佩戴前置限制 ==========

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // Checks run in order, so a flagged player bypasses both the engine requirement and the
        // duplicate check.
        if (entity instanceof Player player) {
            // 粘性标记：直接允许
            if (player.getPersistentData().m_128471_(STICKY_TAG)) return true;
            // 必须已装备逆理引擎
            if (!ParadoxEngine.isEquipped(player)) return false;
            // 不能重复佩戴眠梦护符
            if (SuperpositionHandler.hasCurio(player, stack.m_41720_())) return false;
        }
        // Non-player entities skip every check and may always equip.
        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Unlike ParadoxEngine, removal is never blocked here.
        return true;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    // ========== 工具方法 ==========

    /** 判断是否已装备眠梦护符 */
    public static boolean isEquipped(Player player) {
        // Unlike ParadoxEngine.isEquipped, no sticky flag is read; only a worn charm counts.
        return SuperpositionHandler.hasCurio(player, ItemRegistry.SLUMBER_CHARM.get());
    }

    // ========== 提示文本 ==========

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Values come from the local client player, not from whoever holds the stack. With no
        // player the ratio defaults to full.
        // Read through Object, so verifying this common class on a dedicated server never loads the
        // client-only LocalPlayer.
        Player player = (Player) (Object) Minecraft.m_91087_().f_91074_;
        // Current over maximum health, capped at 1.0; for example 10 of 20 gives 0.5, and overfull
        // health still gives 1.0.
        float healthPercent = player != null ? Math.min(1.0f, player.m_21223_() / player.m_21233_()) : 1.0f;

        // 动态数值（封顶）
        float dodgeChance = Math.min(60.0f, (0.10f + healthPercent / 2.0f) * 100); // 上限 60%
        // (1 + ratio) × 100: a ratio of 0.5 gives 150.0 and full health gives 200.0; reach below
        // uses the same formula and cap.
        float atkSpdBonus = Math.min(200.0f, (1.0f + healthPercent) * 100);       // 上限 +200%
        float reachBonus = Math.min(200.0f, (1.0f + healthPercent) * 100);        // 上限 +200%

        // Shift 文本
        ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.slumber_charm_lore1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.slumber_charm_lore2");

            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.slumber_charm_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.slumber_charm_shift2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.slumber_charm_shift3");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");

            // 属性标题
            ItemLoreHelper.addLocalizedFormattedString(tooltip, "curios.modifiers.charm", ChatFormatting.GOLD);

            // 动态属性效果
            tooltip.add(translatableNum("tooltip.profound_curse.slumber_charm_atk_speed", gold(fmtPct(atkSpdBonus))));
            tooltip.add(translatableNum("tooltip.profound_curse.slumber_charm_reach", gold(fmtPct(reachBonus))));
            tooltip.add(translatableNum("tooltip.profound_curse.slumber_charm_dodge", gold(fmtPct(dodgeChance))));

            // 限制提示
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.need_paradox_engine");
        }
    }

    /** 格式化为百分比字符串（保留一位小数） */
    private static String fmtPct(float v) {
        // Formats with the default locale, so 35.0f becomes "35.0%" where the decimal separator is
        // a dot.
        return String.format("%.1f%%", v);
    }

    /** 金色文本（属性数值用） */
    private static MutableComponent gold(String s) {
        return Component.m_237113_(s).m_130940_(ChatFormatting.GOLD);
    }

    /** 翻译键 + 参数，灰色文本 */
    private static MutableComponent translatableNum(String key, Object... args) {
        // The arguments fill the translation's placeholders; a gold argument keeps its own color
        // inside the gray line.
        return Component.m_237110_(key, args).m_130940_(ChatFormatting.GRAY);
    }
}
