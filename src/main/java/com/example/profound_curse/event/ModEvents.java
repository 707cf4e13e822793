/*
 * Client-only tooltip hooks that add lines based on whether the local player has the ParadoxEngine
 * equipped. While PE_REQUIRE_FOR_SPELLSTONE is on, every spellstone other than ParadoxEngine
 * itself gets a need-engine line, gold when the engine is equipped and dark red otherwise. While
 * the engine is equipped, the cursed ring's tooltip gets an enhanced line under each known curse
 * line whose config flag is on. The two handlers run independently on the same event.
 */
package com.example.profound_curse.event;

import com.aizistral.enigmaticlegacy.api.items.ISpellstone;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.ParadoxEngine;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ModEvents {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // With the flag off, no spellstone gets the extra line.
        if (!ModConfig.PE_REQUIRE_FOR_SPELLSTONE.get()) return;

        ItemStack stack = event.getItemStack();
        Item item = stack.m_41720_();

        if (!(item instanceof ISpellstone)) return;
        if (item instanceof ParadoxEngine) return;

        Player player = Minecraft.m_91087_().f_91074_;
        // A null player counts as not equipped, so the line is drawn dark red.
        boolean hasPE = player != null && ParadoxEngine.isEquipped(player);

        event.getToolTip().add(
            Component.m_237115_("tooltip.profound_curse.need_paradox_engine")
                .m_130940_(hasPE ? ChatFormatting.GOLD : ChatFormatting.DARK_RED)
        );
    }

    // Cursed Ring tooltip key -> enhanced curse tooltip key
    private static final Map<String, String> ENHANCED_CURSES = Map.ofEntries(
        Map.entry("tooltip.enigmaticlegacy.cursedRing4", "tooltip.profound_curse.curse_enhanced_damage_min"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing4_alt", "tooltip.profound_curse.curse_enhanced_damage_min"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing5", "tooltip.profound_curse.curse_enhanced_neutral"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing6", "tooltip.profound_curse.curse_enhanced_armor_speed"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing7", "tooltip.profound_curse.curse_enhanced_damage_dealt"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing8", "tooltip.profound_curse.curse_enhanced_fire"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing9", "tooltip.profound_curse.curse_enhanced_death"),
        Map.entry("tooltip.enigmaticlegacy.cursedRing10", "tooltip.profound_curse.curse_enhanced_sleep")
    );

    /**
     * Maps each enhanced key to its config flag; the death line follows a show-tooltip flag rather
     * than an enable flag, and a key not listed counts as enabled.
     */
    private static boolean isEnhancedCurseEnabled(String enhancedKey) {
        return switch (enhancedKey) {
            case "tooltip.profound_curse.curse_enhanced_damage_min" -> ModConfig.PE_ENABLE_DAMAGE_TAKEN.get();
            case "tooltip.profound_curse.curse_enhanced_neutral" -> ModConfig.PE_ENABLE_NEUTRAL_STRENGTHEN.get();
            case "tooltip.profound_curse.curse_enhanced_armor_speed" -> ModConfig.PE_ENABLE_ARMOR_SPEED_PENALTY.get();
            case "tooltip.profound_curse.curse_enhanced_damage_dealt" -> ModConfig.PE_ENABLE_DAMAGE_DEALT_REDUCTION.get();
            case "tooltip.profound_curse.curse_enhanced_fire" -> ModConfig.PE_ENABLE_FIRE_NO_HEAL.get();
            case "tooltip.profound_curse.curse_enhanced_sleep" -> ModConfig.PE_ENABLE_BED_EXPLOSION.get();
            case "tooltip.profound_curse.curse_enhanced_death" -> ModConfig.PE_SHOW_DEATH_TOOLTIP.get();
            default -> true;
        };
    }

    @SubscribeEvent
    public static void onCursedRingTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Compared by identity, so only that exact ring item gets the extra lines.
        if (stack.m_41720_() != EnigmaticItems.CURSED_RING) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || !ParadoxEngine.isEquipped(player)) return;

        List<Component> tooltip = event.getToolTip();
        // Iterate backwards so inserted lines don't shift unvisited indices
        for (int i = tooltip.size() - 1; i >= 0; i--) {
            Component comp = tooltip.get(i);
            // Only translatable lines carry a key to look up; other lines are passed over.
            if (comp.m_214077_() instanceof TranslatableContents tc) {
                // Two source keys, cursedRing4 and its _alt form, map to the same damage-min line.
                String enhancedKey = ENHANCED_CURSES.get(tc.m_237508_());
                if (enhancedKey != null && isEnhancedCurseEnabled(enhancedKey)) {
                    // The new line copies the style of the line it follows, so its formatting
                    // matches.
                    MutableComponent enhanced = Component.m_237115_(enhancedKey)
                        .m_130948_(comp.m_7383_());
                    // A match at index 3 puts the enhanced line at 4 and pushes the later lines
                    // down by one.
                    tooltip.add(i + 1, enhanced);
                }
            }
        }
    }
}
