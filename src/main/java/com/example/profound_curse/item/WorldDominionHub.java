/*
 * Makes a curio item that is also a spellstone. Its active ability moves the player to the next
 * game type among those enabled in ModConfig, then starts the spellstone cooldown held by
 * SuperpositionHandler. When a player wears it, f_35936_ on m_150110_() is set; on removal it is
 * cleared along with f_35935_, unless m_7500_() or m_5833_() is true. The SlotContext and legacy
 * callback signatures carry the same code for this. Equipping needs a Paradox Engine and no copy
 * already worn, unless the sticky tag is set, and the item is kept on death.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.api.items.ISpellstone;
import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class WorldDominionHub extends Item implements ICurioItem, ISpellstone {

    /**
     * canEquip reads this key from the player's persistent data with m_128471_; when it reports
     * true, every other equip check is skipped. Nothing in this class writes it.
     */
    public static final String STICKY_TAG = "profound_curse:wdh_sticky";

    /**
     * Custom rarity with DARK_PURPLE formatting, passed to the item properties in the constructor.
     */
    public static final Rarity WORLD_DOMINION_RARITY = Rarity.create(
            "profound_curse_world_dominion", ChatFormatting.DARK_PURPLE);

    public WorldDominionHub() {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41497_(WORLD_DOMINION_RARITY)
                .m_41486_());
    }

    // ---- ISpellstone ----

    /**
     * Cycles to the next enabled game mode in the fixed order:
     * Survival → Creative → Spectator → Adventure, skipping disabled modes.
     */
    @Override
    public void triggerActiveAbility(Level world, ServerPlayer player, ItemStack stack) {
        // This check comes before anything else, so a use during cooldown neither changes the mode
        // nor restarts the cooldown.
        if (SuperpositionHandler.hasSpellstoneCooldown(player))
            return;

        // Build ordered list of enabled modes
        List<GameType> enabled = new ArrayList<>();
        if (ModConfig.WDH_ALLOW_SURVIVAL.get())    enabled.add(GameType.SURVIVAL);
        if (ModConfig.WDH_ALLOW_CREATIVE.get())     enabled.add(GameType.CREATIVE);
        if (ModConfig.WDH_ALLOW_SPECTATOR.get())    enabled.add(GameType.SPECTATOR);
        if (ModConfig.WDH_ALLOW_ADVENTURE.get())    enabled.add(GameType.ADVENTURE);

        // With all four config flags off there is nothing to cycle to, and returning here also
        // skips setting the cooldown.
        if (enabled.isEmpty())
            return;

        GameType currentMode = player.f_8941_.m_9290_();
        // indexOf gives -1 when the current mode is disabled, so nextIdx becomes 0 and the first
        // enabled mode is chosen. Example: with enabled [SURVIVAL, SPECTATOR], a current SPECTATOR
        // gives idx 1 and (1+1)%2 = 0, which is SURVIVAL. A current CREATIVE gives -1 and then 0,
        // also SURVIVAL. With a single enabled mode, that mode is applied every time.
        int idx = enabled.indexOf(currentMode);
        int nextIdx = (idx + 1) % enabled.size();

        player.m_143403_(enabled.get(nextIdx));

        // The cooldown is set only after a mode has been applied, and its length is read from
        // config on each use.
        int cooldown = ModConfig.WDH_COOLDOWN_TICKS.get();
        SuperpositionHandler.setSpellstoneCooldown(player, cooldown);
    }

    // ---- ICurioItem ----

    // Grants flight while equipped
    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player p) {
            // Sets f_35936_ whatever the player's mode, and calls m_6885_() after the write. The
            // legacy onEquip below repeats this body exactly, so the two must change together.
            p.m_150110_().f_35936_ = true;
            p.m_6885_();
        }
    }

    /**
     * Paired with the SlotContext onEquip. The legacy onUnequip further down holds a copy of the
     * same body.
     */
    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player p) {
            // Both flags are reset only when neither m_7500_() nor m_5833_() is true; otherwise the
            // player keeps them after unequipping.
            if (!p.m_7500_() && !p.m_5833_()) {
                p.m_150110_().f_35936_ = false;
                p.m_150110_().f_35935_ = false;
                // m_6885_() runs only after both writes, and not at all when the mode check skips
                // the branch.
                p.m_6885_();
            }
        }
    }

    // Legacy Curios equip callbacks
    @Override
    public void onEquip(String identifier, int index, LivingEntity livingEntity, ItemStack stack) {
        // Legacy-signature twin of the SlotContext onEquip. It ignores identifier, index and
        // stack, and only the wearer matters.
        if (livingEntity instanceof Player p) {
            p.m_150110_().f_35936_ = true;
            p.m_6885_();
        }
    }

    @Override
    public void onUnequip(String identifier, int index, LivingEntity livingEntity, ItemStack stack) {
        if (livingEntity instanceof Player p) {
            // Same rule as the SlotContext onUnequip: nothing is reset for creative or spectator.
            if (!p.m_7500_() && !p.m_5833_()) {
                p.m_150110_().f_35936_ = false;
                p.m_150110_().f_35935_ = false;
                p.m_6885_();
            }
        }
    }

    /**
     * Non-player wearers always pass. For players the order matters: the sticky tag wins first,
     * then a missing Paradox Engine refuses, then a worn copy of this stack's item refuses. So at
     * most one is equipped unless the sticky tag is set.
     */
    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player player) {
            if (player.getPersistentData().m_128471_(STICKY_TAG))
                return true;
            // Requires Paradox Engine equipped; blocks a second WDH
            if (!ParadoxEngine.isEquipped(player))
                return false;
            if (SuperpositionHandler.hasCurio(player, stack.m_41720_()))
                return false;
        }
        return true;
    }

    /**
     * Removal is never blocked, even while the sticky tag is set.
     */
    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false; // no right-click equip
    }

    /**
     * Returns ALWAYS_KEEP for every death, whatever the damage source, looting level or
     * recentlyHit value.
     */
    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel,
                               boolean recentlyHit, ItemStack stack) {
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    /** Returns true if the player has WDH equipped in their curios slot. */
    public static boolean isEquipped(Player player) {
        // Checks by the registered item rather than by an instance, so it can be called for any
        // player without a stack at hand.
        return SuperpositionHandler.hasCurio(player, ItemRegistry.WORLD_DOMINION_HUB.get());
    }

    // ---- Tooltip ----

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Every tooltip opens with this line. When m_96638_() is false, only the holdShift line
        // follows it, so the tooltip has two lines in all.
        ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");

        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_active_title");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_active_desc");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            // The cooldown argument is the configured tick count divided by 20f, in GOLD. For
            // example, 200 ticks is shown as 10.0 and 30 ticks as 1.5.
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_cooldown",
                    ChatFormatting.GOLD, ModConfig.WDH_COOLDOWN_TICKS.get() / 20f);
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive_title");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive3");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive5");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.world_dominion_passive6");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
