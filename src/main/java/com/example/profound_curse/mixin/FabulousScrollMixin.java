/*
 * Runs at the end of FabulousScroll's tooltip and adds two Ancient Covenant lines right after the
 * scroll's last own line. This happens only for a level with f_46443_ set, when m_96638_() is
 * true, and when the player from Minecraft.m_91087_().f_91074_ wears the Ancient Covenant Scroll.
 */
package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.items.FabulousScroll;
import com.example.profound_curse.item.AncientCovenantScroll;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FabulousScroll.class)
public class FabulousScrollMixin {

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

        // Static info only shows when shift is held
        if (!Screen.m_96638_()) {
            return;
        }

        // The m_96638_() check comes before the player lookup, so when it fails nothing else is
        // read.
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        if (!AncientCovenantScroll.isEquipped(player)) {
            return;
        }

        // Find insertion point: last line that uses the fabulousScroll translation
        // so Ancient lines follow the scroll description
        int lastIdx = -1;
        // Scans from the end with a substring test on the translation key. Example: a last match
        // at index 4 puts the witness line at 5 and the flight line at 6. With no match, both
        // lines go to the end.
        for (int i = tooltip.size() - 1; i >= 0; i--) {
            if (tooltip.get(i).m_214077_() instanceof TranslatableContents tc
                    && tc.m_237508_().contains("fabulousScroll")) {
                lastIdx = i;
                break;
            }
        }

        int insertIdx = lastIdx >= 0 ? lastIdx + 1 : tooltip.size();

        tooltip.add(insertIdx,     Component.m_237115_("tooltip.profound_curse.fabulous_scroll_ancient_witness"));
        tooltip.add(insertIdx + 1, Component.m_237115_("tooltip.profound_curse.fabulous_scroll_ancient_flight"));
    }
}
