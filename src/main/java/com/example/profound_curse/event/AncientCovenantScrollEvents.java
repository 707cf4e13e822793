/*
 * Grants attack speed, max health and entity reach bonuses that grow with the number of curse
 * enchantments the player carries, while both scrolls are worn. Every player tick either refreshes
 * the three modifiers or strips them. The bonus comes from a curse count taken over armor, both
 * hands and every curio slot. Modifiers are keyed by fixed UUIDs, so each refresh replaces the
 * previous one rather than stacking on it.
 */
package com.example.profound_curse.event;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.item.AncientCovenantScroll;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Ancient Covenant Scroll (古老代价卷轴) 攻速/HP/触及修饰器。
 *
 * 同时装备 ProfoundCurse 卷轴与 EL 诅咒卷轴时効果启用：
 *   倍率 = 7 + (身上诅咒附魔总数)，攻速 +0.05*N，HP +0.05*N，Reach +0.01*N。
 */
@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AncientCovenantScrollEvents {

    /**
     * Fixed ids tie each modifier to this class, so the refresh and the removal paths both address
     * the same entry on every tick and across reloads.
     */
    private static final UUID ATK_SPEED_ID = UUID.fromString("ac000003-0001-0001-0001-000000000001");
    private static final UUID MAX_HP_ID    = UUID.fromString("ac000003-0001-0001-0001-000000000002");
    private static final UUID REACH_ID     = UUID.fromString("ac000003-0001-0001-0001-000000000003");

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, on the END phase only, and on whichever side fires the event.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        boolean hasACS = AncientCovenantScroll.isEquipped(player);
        boolean hasELScroll = SuperpositionHandler.hasCurio(player, EnigmaticItems.CURSED_SCROLL);

        // Losing either scroll drops straight to the removal branch on the next tick.
        if (hasACS && hasELScroll) {
            int curseCount  = countCurseEnchantments(player);
            // Example: a helmet with two curses plus a sword with one gives 3, so multiplier 10
            // yields +0.5 attack speed and health and +0.1 reach.
            int multiplier  = 7 + curseCount;

            double atkSpeedBonus = 0.05 * multiplier;
            double maxHpBonus    = 0.05 * multiplier;
            double reachBonus    = 0.01 * multiplier;

            // MULTIPLY_BASE adds amount × base value, so +0.5 means half of the attribute's base
            // is added.
            applyMod(player, Attributes.f_22283_, ATK_SPEED_ID, atkSpeedBonus, AttributeModifier.Operation.MULTIPLY_BASE);
            applyMod(player, Attributes.f_22276_, MAX_HP_ID,    maxHpBonus,    AttributeModifier.Operation.MULTIPLY_BASE);
            applyMod(player, ForgeMod.ENTITY_REACH.get(), REACH_ID, reachBonus, AttributeModifier.Operation.MULTIPLY_BASE);
        } else {
            // Removal is harmless when no such modifier exists, so this runs every tick the
            // condition fails.
            removeMod(player, Attributes.f_22283_, ATK_SPEED_ID);
            removeMod(player, Attributes.f_22276_, MAX_HP_ID);
            removeMod(player, ForgeMod.ENTITY_REACH.get(), REACH_ID);
        }
    }

    /**
     * Counts one per curse enchantment entry per stack, whatever its level; a stack with two
     * curses adds 2.
     */
    private static int countCurseEnchantments(Player player) {
        // Collect armor, both hands and all curio slots
        List<ItemStack> allItems = new ArrayList<>();
        // The hand slots are filtered out here and added on the next lines, so each hand is
        // counted once.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                allItems.add(player.m_6844_(slot));
            }
        }
        allItems.add(player.m_21205_());
        allItems.add(player.m_21206_());
        // If the player has no curios handler, only armor and hands contribute.
        CuriosApi.getCuriosHelper().getCuriosHandler(player).ifPresent(handler ->
            handler.getCurios().forEach((id, slotsHandler) -> {
                for (int i = 0; i < slotsHandler.getSlots(); i++) {
                    allItems.add(slotsHandler.getStacks().getStackInSlot(i));
                }
            }));

        int curseCount = 0;
        for (ItemStack s : allItems) {
            // Curio slots include empty stacks, which are skipped here.
            if (s.m_41619_()) continue;
            for (var entry : s.getAllEnchantments().entrySet()) {
                if (entry.getKey().m_6589_()) curseCount++;
            }
        }
        return curseCount;
    }

    private static void applyMod(Player player, Attribute attr,
                                  UUID id, double amount, AttributeModifier.Operation op) {
        // Skips players whose attribute map lacks this attribute, so the lookup below has an
        // instance to modify.
        if (!player.m_21204_().m_22171_(attr)) return;
        AttributeInstance inst = player.m_21051_(attr);
        // Removing the old modifier first keeps the re-add from clashing with an entry that has
        // the same UUID.
        inst.m_22120_(id);
        inst.m_22118_(new AttributeModifier(id, "ancient_covenant_scroll", amount, op));
    }

    private static void removeMod(Player player, Attribute attr, UUID id) {
        if (!player.m_21204_().m_22171_(attr)) return;
        player.m_21051_(attr).m_22120_(id);
    }
}
