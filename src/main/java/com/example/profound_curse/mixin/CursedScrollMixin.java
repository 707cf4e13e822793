/*
 * After CursedScroll has built its tooltip, adds attack speed, max health and reach lines. This
 * happens only for a level with f_46443_ set, when the local player wears the Ancient Covenant
 * Scroll. Three values scaled by the player's curse count go before the last line whose
 * translation key contains cursed_scroll. When m_96638_() is true, three fixed values also go
 * after the first run of such lines. makeStatLine formats all six lines.
 */
package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.items.CursedScroll;
import com.example.profound_curse.item.AncientCovenantScroll;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CursedScroll.class)
public class CursedScrollMixin {

    @Inject(
            method = "appendHoverText",
            at = @At("TAIL"),
            remap = true
    )
    private void onAppendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag tooltipFlag,
                                   CallbackInfo ci) {
        if (level == null || !level.f_46443_) {
            return;
        }

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        if (!AncientCovenantScroll.isEquipped(player)) {
            return;
        }

        int curseCount = SuperpositionHandler.getCurseAmount(player);
        // Example: 3 curses give k = 10, so +50% attack speed, +50% max health and +10% reach.
        // With 0 curses the values are still 35, 35 and 7.
        int k = curseCount + 7;
        int atkSpeedVal = 5 * k;
        int maxHpVal = 5 * k;
        int reachVal = 1 * k;

        // Insert the dynamic lines just before the last cursed_scroll line
        Component atkSpeedLine = makeStatLine(atkSpeedVal, "tooltip.profound_curse.cursed_scroll_ancient_atk_speed");
        Component maxHpLine = makeStatLine(maxHpVal, "tooltip.profound_curse.cursed_scroll_ancient_max_hp");
        Component reachLine = makeStatLine(reachVal, "tooltip.profound_curse.cursed_scroll_ancient_reach");

        // Find insert position: the last line using a cursed_scroll translation key
        int bearerIdx = -1;
        // Scans from the end so that the last match wins. contains is a substring test, so any key
        // with cursed_scroll anywhere in it counts.
        for (int i = tooltip.size() - 1; i >= 0; i--) {
            if (tooltip.get(i).m_214077_() instanceof TranslatableContents tc
                    && tc.m_237508_().contains("cursed_scroll")) {
                bearerIdx = i;
                break;
            }
        }
        // With no match, the three lines are appended at the end.
        int insertIdx = bearerIdx >= 0 ? bearerIdx : tooltip.size();

        // Each add at a rising index pushes the found line down, so the three lines end up in
        // order directly before it.
        tooltip.add(insertIdx,     atkSpeedLine);
        tooltip.add(insertIdx + 1, maxHpLine);
        tooltip.add(insertIdx + 2, reachLine);

        // Static versions inserted after the description block when shift is held
        if (Screen.m_96638_()) {
            // These fixed values are the per-curse factors with k = 1, giving 5, 5 and 1.
            Component atkSpeedStatic = makeStatLine(5, "tooltip.profound_curse.cursed_scroll_ancient_atk_speed");
            Component maxHpStatic = makeStatLine(5, "tooltip.profound_curse.cursed_scroll_ancient_max_hp");
            Component reachStatic = makeStatLine(1, "tooltip.profound_curse.cursed_scroll_ancient_reach");

            // Find where the first run of cursed_scroll translation lines ends
            int insertAfterDesc = 0;
            // insertAfterDesc moves to one past each match, and the loop stops at the first
            // non-match after a match. Example: matches at 1, 2 and 3 with none at 4 give 4. With
            // no match it stays 0, so the lines go to the top. This scan sees the list after the
            // scaled lines were inserted.
            for (int i = 0; i < tooltip.size(); i++) {
                if (tooltip.get(i).m_214077_() instanceof TranslatableContents tc
                        && tc.m_237508_().contains("cursed_scroll")) {
                    insertAfterDesc = i + 1;
                } else if (insertAfterDesc > 0) {
                    break;
                }
            }
            tooltip.add(insertAfterDesc,     atkSpeedStatic);
            tooltip.add(insertAfterDesc + 1, maxHpStatic);
            tooltip.add(insertAfterDesc + 2, reachStatic);
        }
    }

    /**
     * Builds "+value% " in GOLD and appends the translated name in LIGHT_PURPLE. For example,
     * value 50 shows as +50% followed by the name.
     */
    private static Component makeStatLine(int value, String nameKey) {
        MutableComponent c = Component.m_237113_("+" + value + "% ").m_130940_(ChatFormatting.GOLD);
        c.m_7220_(Component.m_237115_(nameKey).m_130940_(ChatFormatting.LIGHT_PURPLE));
        return c;
    }
}
