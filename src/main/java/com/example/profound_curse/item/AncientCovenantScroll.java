/*
 * Adds a Curios accessory that grants one extra "scroll" slot while worn, and decides when a
 * player may equip it. canEquip checks in order: the player's sticky flag, then whether
 * ParadoxEngine is equipped, then whether the same item is already worn. Once on, it can always be
 * removed, is never equipped by using it from the hand, and is kept on death. The static
 * isEquipped lets other code ask whether the registered scroll is worn. The tooltip shows either
 * the full lore or a short hint, depending on Screen.m_96638_().
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.registry.ItemRegistry;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Ancient Covenant Scroll — Curios-предмет, даёт +1 слот "scroll".
 * Экипируется, если надет Paradox Engine или у игрока выставлен флаг sticky.
 */
public class AncientCovenantScroll extends Item implements ICurioItem {

    /**
     * Key of a flag in the player's persistent data. When it is set, canEquip accepts the scroll
     * without needing a Paradox Engine.
     */
    public static final String STICKY_TAG = "profound_curse:acs_sticky";
    /**
     * Curios slot identifier that gets the extra slot from getAttributeModifiers.
     */
    private static final String SLOT_TYPE = "scroll";

    public AncientCovenantScroll() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // A new multimap on each call, holding a single entry: +1 to the "scroll" slot count,
        // added with ADDITION and tagged with the uuid Curios passes in. Wearing one scroll
        // therefore gives exactly one more slot, and taking it off removes that slot through the
        // same uuid.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        CuriosApi.getCuriosHelper().addSlotModifier(map, SLOT_TYPE, uuid, 1, AttributeModifier.Operation.ADDITION);
        return map;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // Entities that are not players skip every check below and may always equip it.
        if (!(entity instanceof Player player)) return true;

        // Уже sticky → всегда можно надеть
        if (player.getPersistentData().m_128471_(STICKY_TAG)) {
            // A sticky player returns here before both the Paradox Engine check and the duplicate
            // check.
            return true;
        }

        // Sticky не выставлен → нужен надетый Paradox Engine
        if (!ParadoxEngine.isEquipped(player)) {
            return false;
        }

        // Не дублировать, если уже надет
        if (SuperpositionHandler.hasCurio(player, stack.m_41720_())) {
            // A player without the flag who already wears this item is refused a second copy.
            return false;
        }

        return true;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        // Снимать можно всегда
        return true;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Always false, so the scroll cannot be put on by using it from the hand; it has to go in
        // through the Curios slots.
        return false;
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
        // ALWAYS_KEEP leaves the scroll in its slot when the wearer dies, so the extra slot is not
        // lost on death.
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    /**
     * Looks up the item held in ItemRegistry, so it matches only the registered scroll and not
     * other items.
     */
    public static boolean isEquipped(Player player) {
        return SuperpositionHandler.hasCurio(player, ItemRegistry.ANCIENT_COVENANT_SCROLL.get());
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
        // When m_96638_() is true the five lore lines are shown; otherwise the shift hint, the
        // slot line and the Paradox Engine requirement are shown.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.ancient_covenant_scroll_lore1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.ancient_covenant_scroll_lore2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.ancient_covenant_scroll_lore3");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.ancient_covenant_scroll_lore4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.ancient_covenant_scroll_lore5");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.ancient_covenant_scroll_slot");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.need_paradox_engine");
        }
    }
}
