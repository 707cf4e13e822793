/*
 * A main-hand weapon whose damage and attack speed come from config and that opens a Patchouli
 * book when used on the server. A hit writes an end tick and the target's current health into the
 * target's persistent data. enforceHealthLock, when called, uses hasHealthLock to check that end
 * tick and then pulls health down to the stored value. The two keys below are the only state
 * shared between these methods.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.config.ModConfig;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import vazkii.patchouli.api.PatchouliAPI;

/**
 * A main-hand weapon that opens the Patchouli guide on use.
 *
 * <p>On hit, locks the target's current HP as their maximum effective health
 * for a configurable duration. During that window, healing cannot raise
 * their health above the locked value.
 */
public class CursedBook extends Item {

    public static final ResourceLocation BOOK_ID = new ResourceLocation("profound_curse", "cursed_guide");

    /**
     * The modifier UUIDs are taken from those declared on Item itself.
     */
    private static final UUID ATTACK_DAMAGE_UUID = Item.f_41374_;
    private static final UUID ATTACK_SPEED_UUID = Item.f_41375_;

    /**
     * Stored on the target entity's persistent data, so a lock follows the hit entity, not the
     * book.
     */
    private static final String LOCK_UNTIL_KEY = "profound_curse:cb_lock_until";
    private static final String LOCK_VALUE_KEY = "profound_curse:cb_lock_value";

    public CursedBook() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    // ── weapon stats ──

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
        // Every slot other than the main hand gets an empty map, so the book gives no stats when
        // held elsewhere.
        if (slot == EquipmentSlot.MAINHAND) {
            double dmg = ModConfig.CURSED_BOOK_DAMAGE.get();
            double spd = ModConfig.CURSED_BOOK_ATTACK_SPEED.get();
            // Subtracts the player's base attack damage of 1 and base attack speed of 4, so the
            // configured numbers are the totals shown. A damage of 10 becomes +9, and a speed of
            // 1.6 becomes -2.4.
            multimap.put(Attributes.f_22281_,
                    new AttributeModifier(ATTACK_DAMAGE_UUID, "Weapon modifier", dmg - 1, AttributeModifier.Operation.ADDITION));
            multimap.put(Attributes.f_22283_,
                    new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier", spd - 4, AttributeModifier.Operation.ADDITION));
        }
        return multimap;
    }

    // ── right-click: open Patchouli guide ──

    @Nonnull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @Nonnull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The guide is opened only on the server side, for server players; the client-side call
        // does nothing but return.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            PatchouliAPI.get().openBookGUI(sp, BOOK_ID);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // ── attack: lock target's current HP as max effective health ──

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The lock is written only when the attacker's level is not client-side, so persistent
        // data changes on the server alone.
        if (!attacker.m_9236_().f_46443_) {
            applyHealthLock(target);
        }
        return super.m_7579_(stack, target, attacker);
    }

    /** Store lock data on the target entity. */
    public static void applyHealthLock(LivingEntity entity) {
        // The end tick is the current game time plus the configured ticks, so a hit at 1000 with
        // 200 ticks locks until 1200. Each new hit rewrites both the end tick and the health
        // value.
        int ticks = ModConfig.CURSED_BOOK_ANTI_HEAL_TICKS.get();
        entity.getPersistentData().m_128356_(LOCK_UNTIL_KEY,
                entity.m_9236_().m_46467_() + ticks);
        entity.getPersistentData().m_128350_(LOCK_VALUE_KEY,
                entity.m_21223_());
    }

    /** Check if the entity currently has an active health lock. */
    public static boolean hasHealthLock(LivingEntity entity) {
        long until = entity.getPersistentData().m_128454_(LOCK_UNTIL_KEY);
        // The comparison is strict, so at game time 1200 a lock ending at 1200 is already over.
        return entity.m_9236_().m_46467_() < until;
    }

    /**
     * Cap the entity's health at the locked value while the lock is active.
     */
    public static void enforceHealthLock(LivingEntity entity) {
        if (!hasHealthLock(entity)) return;

        float locked = entity.getPersistentData().m_128457_(LOCK_VALUE_KEY);
        // Health is only lowered, never raised; damage that takes health below the locked value
        // still applies.
        if (entity.m_21223_() > locked) {
            entity.m_21153_(locked);
        }
    }

    // ── tooltip ──

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_book_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.cursed_book_shift2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }

    /** Check if the player is holding this book in the main hand. */
    public static boolean isHolding(Player player) {
        // Checks the main hand only, and by instanceof, so a subclass of the book also counts.
        return player.m_21205_().m_41720_() instanceof CursedBook;
    }
}
