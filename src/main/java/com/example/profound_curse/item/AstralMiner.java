/*
 * Defines a pickaxe of the ASTRAL tier whose tooltip shows either descriptive lines or the fortune
 * bonus currently set in ModConfig, depending on Screen.m_96638_().
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.registry.ModTiers;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Астральная кирка.
 * Бонус удачи задаётся в конфиге ASTRAL_MINER_FORTUNE_BONUS.
 */
public class AstralMiner extends PickaxeItem {

    /**
     * Passes ModTiers.ASTRAL with a damage argument of 1 and a speed argument of -2.8f to
     * PickaxeItem, and sets EPIC rarity.
     */
    public AstralMiner() {
        super(ModTiers.ASTRAL, 1, -2.8f,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.EPIC)
                        .m_41486_());
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, Level level,
                      @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        // The branch for m_96638_() true shows two lore lines. The other branch shows the hint and
        // the live fortune value.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_miner_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_miner_shift2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            // Показать актуальный бонус фортуны из конфига
            int fortune = ModConfig.ASTRAL_MINER_FORTUNE_BONUS.get();
            // The fortune value is read again each time the tooltip is built, so a config change
            // shows up at once. For example, ASTRAL_MINER_FORTUNE_BONUS = 3 produces the argument
            // "+3", colored gold and inserted into the astral_miner_fortune translation.
            tooltip.add(Component.m_237110_("tooltip.profound_curse.astral_miner_fortune",
                    Component.m_237113_("+" + fortune).m_130940_(ChatFormatting.GOLD)));
        }
    }
}
