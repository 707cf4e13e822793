/*
 * Gives Crying gear its passive effects. A hurt handler scales non-combat damage down by the
 * number of Crying armor pieces worn. A per-tick handler keeps three reach modifiers, each present
 * only while a matching tool is held in the main hand. Each modifier is removed every tick and
 * re-added only when it applies, so switching items clears it by the next tick.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.registry.ItemRegistry;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Provides the special properties of Crying gear:
 * armor reduces non-direct-combat damage, held tools and weapons extend reach by 10%.
 */
@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CryingGearEvents {

    /**
     * Separate ids for sword and axe let each modifier be removed on its own even though both act
     * on entity reach.
     */
    private static final UUID TOOL_BLOCK_REACH_ID  = UUID.fromString("c1c2c3d4-e001-f002-a003-b00000000007");
    private static final UUID SWORD_ENTITY_REACH_ID = UUID.fromString("c1c2c3d4-e001-f002-a003-b00000000008");
    private static final UUID AXE_ENTITY_REACH_ID   = UUID.fromString("c1c2c3d4-e001-f002-a003-b00000000009");

    // ── 哭泣盔甲：非直接战斗伤害每件 -10% ───────────────────────────
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only players get the reduction.
        if (!(event.getEntity() instanceof Player player)) return;
        DamageSource source = event.getSource();
        // Damage of any of the seven listed types counts as direct combat and is not reduced.
        if (isDirectCombatDamage(source)) return;

        int pieces = countCryingArmorPieces(player);
        if (pieces > 0) {
            // Pieces run from 0 to 4, so the factor never falls below 0.6. Example: 3 pieces give
            // 0.7, turning 10 damage into 7.
            float multiplier = 1.0f - (pieces * 0.10f);
            event.setAmount(event.getAmount() * multiplier);
        }
    }

    private static boolean isDirectCombatDamage(DamageSource source) {
        return source.m_269150_().m_203565_(DamageTypes.f_268464_)
            || source.m_269150_().m_203565_(DamageTypes.f_268566_)
            || source.m_269150_().m_203565_(DamageTypes.f_268511_)
            || source.m_269150_().m_203565_(DamageTypes.f_268739_)
            || source.m_269150_().m_203565_(DamageTypes.f_268714_)
            || source.m_269150_().m_203565_(DamageTypes.f_268534_)
            || source.m_269150_().m_203565_(DamageTypes.f_268428_);
    }

    /**
     * Only the four armor slots are checked; hands never count toward the armor total.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private static int countCryingArmorPieces(Player player) {
        int count = 0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            if (isCryingArmor(player.m_6844_(slot))) count++;
        }
        return count;
    }

    private static boolean isCryingArmor(ItemStack stack) {
        // A stack counts if it is any of the four Crying armor items.
        return stack.m_150930_(ItemRegistry.CRYING_HELMET.get())
            || stack.m_150930_(ItemRegistry.CRYING_CHESTPLATE.get())
            || stack.m_150930_(ItemRegistry.CRYING_LEGGINGS.get())
            || stack.m_150930_(ItemRegistry.CRYING_BOOTS.get());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Once per tick, in the END phase, on whichever side fires it.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // ── 哭泣工具：方块交互触及 +10%（镐/锄/锹）
        boolean holdingTool = isHolding(player, ItemRegistry.CRYING_PICKAXE.get())
                           || isHolding(player, ItemRegistry.CRYING_SHOVEL.get())
                           || isHolding(player, ItemRegistry.CRYING_HOE.get());
        // One shared id covers the pickaxe, shovel and hoe, so holding any of them gives a single
        // +10% of base block reach, never more.
        applyModifier(holdingTool, player, ForgeMod.BLOCK_REACH.get(),
                      TOOL_BLOCK_REACH_ID, 0.1, AttributeModifier.Operation.MULTIPLY_BASE);

        // ── 哭泣剑：攻击距离 +10%
        applyModifier(isHolding(player, ItemRegistry.CRYING_SWORD.get()),
                player, ForgeMod.ENTITY_REACH.get(), SWORD_ENTITY_REACH_ID, 0.1, AttributeModifier.Operation.MULTIPLY_BASE);

        // ── 哭泣斧：攻击距离 +10%
        applyModifier(isHolding(player, ItemRegistry.CRYING_AXE.get()),
                player, ForgeMod.ENTITY_REACH.get(), AXE_ENTITY_REACH_ID, 0.1, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    private static boolean isHolding(Player player, Item item) {
        // Only the main-hand stack is checked, so a Crying item in the offhand gives no reach.
        return player.m_21205_().m_150930_(item);
    }

    private static void applyModifier(boolean match, Player player,
                                      Attribute attr,
                                      UUID id, double amount,
                                      AttributeModifier.Operation op) {
        // Players whose attribute map lacks this attribute are skipped, so the lookup below has an
        // instance.
        if (!player.m_21204_().m_22171_(attr)) return;
        AttributeInstance inst = player.m_21051_(attr);
        // The removal runs whether or not the item matches, which clears a stale modifier and
        // avoids adding a duplicate UUID.
        inst.m_22120_(id);
        if (match) {
            // MULTIPLY_BASE adds 0.1 × the base value. Example: a base of B gains 0.1·B.
            inst.m_22118_(new AttributeModifier(id, "crying_gear", amount, op));
        }
    }
}
