/*
 * A curio that adds one spellstone slot while worn and, once equipped, can only be removed by a
 * creative-mode player or one wearing the goety_revelation halo_of_the_end item. onEquip grants a
 * criterion of the paradox_engine advancement on the server, canEquip refuses a player already
 * holding a spellstone, and getDropRule keeps the item on death. isEquipped is the shared check
 * SlumberCharm relies on: either the worn curio or the STICKY_TAG persistent flag makes a player
 * count as equipped.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.registry.ItemRegistry;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * 逆理引擎 -- 不可卸下（创造模式或持有众界之冠除外）。
 * 装备时额外提供 1 个法术石槽位。
 */
public class ParadoxEngine extends Item implements ICurioItem {

    /**
     * Slot type name handed to addSlotModifier; the extra slot is added to whatever Curios slot
     * type carries this name.
     */
    private static final String SLOT_TYPE = "spellstone";
    /** 深红色的自定义稀有度 */
    public static final Rarity PARADOX_RARITY = Rarity.create("profound_curse_paradox", ChatFormatting.DARK_RED);

    public ParadoxEngine() {
        super(new Properties().m_41487_(1).m_41497_(PARADOX_RARITY).m_41486_());
    }

    /**
     * Looked up in the server's advancement list on every equip; when no advancement has this id,
     * onEquip grants nothing.
     */
    private static final ResourceLocation ADVANCEMENT_ID = new ResourceLocation("profound_curse:paradox_engine");

    /** 持久化 NBT 标记：为 true 时视为已装备逆理引擎 */
    public static final String STICKY_TAG = "profound_curse:pe_sticky";

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        // Advancement grants only happen for a ServerPlayer, so the same call on a client entity
        // does nothing.
        if (slotContext.entity() instanceof ServerPlayer sp) {
            Advancement adv = sp.f_8924_.m_129889_().m_136041_(ADVANCEMENT_ID);
            // A null lookup skips the award instead of throwing; the criterion name must exist in
            // that advancement.
            if (adv != null) sp.m_8960_().m_135988_(adv, "equip_paradox_engine");
        }
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
        SlotContext slotContext, UUID uuid, ItemStack stack
    ) {
        // A fresh multimap per call, holding one ADDITION modifier of 1.0 on the spellstone slot,
        // keyed by the uuid Curios passes in.
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
        CuriosApi.getCuriosHelper().addSlotModifier(
            multimap, SLOT_TYPE, uuid, 1.0D, AttributeModifier.Operation.ADDITION
        );
        return multimap;
    }

    /** 判断是否已装备逆理引擎 — 同时检查 NBT 粘性标记 */
    public static boolean isEquipped(Player player) {
        // Either source is enough: a worn Paradox Engine, or STICKY_TAG read as a boolean from
        // persistent data, which counts as equipped even with no engine in any slot.
        if (SuperpositionHandler.hasCurio(player, ItemRegistry.PARADOX_ENGINE.get())) return true;
        return player.getPersistentData().m_128471_(STICKY_TAG);
    }

    @Override
    public void m_7373_(
        ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag
    ) {
        // With m_96638_ true the detailed lore and warning lines are shown; otherwise the ring
        // lore, the binding lines and a hold-shift hint.
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_lore1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_lore2");
            // 诅咒戒指的提示文本
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.cursedRing18");

            // 警告
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_solo_warn1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_solo_warn2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_ring_lore1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_ring_lore2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_ring_lore3");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_ring_lore4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.paradox_ring_lore5");

            // Binding
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.eternallyBound1");
            // The local player can be null when no world is loaded. In that case the plain bound
            // wording is shown. The player is passed through Object, so verifying this common class
            // on a dedicated server never loads the client-only LocalPlayer.
            if (Minecraft.m_91087_().f_91074_ != null && SuperpositionHandler.canUnequipBoundRelics((Player) (Object) Minecraft.m_91087_().f_91074_)) {
                ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.eternallyBound2_creative");
            } else {
                ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.eternallyBound2");
            }

            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        if (entity instanceof Player player) {
            // A worn spellstone blocks equipping; a null or empty result from getSpellstone counts
            // as none.
            ItemStack spellstone = SuperpositionHandler.getSpellstone(player);
            return spellstone == null || spellstone.m_41619_();
        }
        // Non-player entities skip the spellstone check and may always equip.
        return true;
    }

    // 允许卸下的条件：
    //   ▸ 玩家处于创造模式
    //   ▸ 佩戴 goety_revelation 的「众界之冠 / Halo of the End」饰品
    private static final ResourceLocation HALO_OF_THE_END_ID =
            new ResourceLocation("goety_revelation", "halo_of_the_end");
    /**
     * Filled by the first non-null registry lookup; while the lookup returns null it is retried on
     * each call.
     */
    private static Item haloOfTheEnd;
    private static Item getHaloOfTheEnd() {
        if (haloOfTheEnd == null)
            haloOfTheEnd = ForgeRegistries.ITEMS.getValue(HALO_OF_THE_END_ID);
        return haloOfTheEnd;
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        var entity = slotContext.entity();
        if (entity instanceof Player player) {
            if (player.m_7500_()) return true; // 创造模式放行
            // 持有众界之冠：放行
            Item halo = getHaloOfTheEnd();
            // The null check covers the halo lookup; a non-player entity falls through to false,
            // so only players can ever unequip this item.
            if (halo != null && SuperpositionHandler.hasCurio(player, halo)) return true;
        }
        return false;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // 不可通过右键装备
        return false;
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext slotContext, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) {
        // 不掉落不销毁
        return ICurio.DropRule.ALWAYS_KEEP;
    }
}
