/*
 * Tests the Cursed Amulet worn beside the Paradox Engine and the cursed ring. The amulet's kill
 * count scales the wearer's attributes; it also drives lifesteal, arrow deflection and keeping the
 * inventory over death. A penalty rises while the wearer is idle, pulses sloth and falls with
 * kills. The tooltip shows capped percentages and the worn stack's counters. Tests change
 * ModConfig values and restore them in finally, so later tests see the defaults.
 */
package com.example.profound_curse.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.TestHost;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.CursedAmulet;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEffects;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;

/** J4 Cursed Amulet, worn with the Paradox Engine and the EL cursed ring (so no solo penalties). */
class CursedAmuletTest {
    static { TestHost.load(); }

    /**
     * The amulet is refused on its own; the engine and ring must be worn first.
     */
    static ServerPlayer wearer() {
        ServerPlayer p = TestHost.player();
        assertFalse(Curios.equip(p, new ItemStack(ItemRegistry.CURSED_AMULET.get())));
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        Curios.equip(p, new ItemStack(EnigmaticItems.CURSED_RING));
        assertTrue(Curios.equip(p, new ItemStack(ItemRegistry.CURSED_AMULET.get())));
        return p;
    }

    static Zombie zombie(ServerPlayer p, double x) {
        return TestHost.spawn(EntityType.ZOMBIE, (ServerLevel) p.m_9236_(), x, 64, 0.5);
    }

    /**
     * Half a heart makes one hit lethal, and the assertion confirms the kill counted as a death.
     */
    static void kill(ServerPlayer p) {
        Zombie z = zombie(p, 1.5);
        z.m_21153_(0.5F);
        p.m_5706_(z);
        assertTrue(z.m_21224_());
    }

    /**
     * Ticks the server until level time reaches the target; if it is already there, nothing runs.
     */
    static void tickUntil(ServerPlayer p, long time) {
        while (p.m_9236_().m_46467_() < time) p.f_8924_.tick();
    }

    @Test
    void killsBuffTheWearerWhoStealsLifeDeflectsArrowsAndKeepsItsInventoryOverDeath() {
        ServerPlayer p = wearer();
        // With a ratio of 0.25, three kills give r = 0.75.
        ModConfig.AMULET_KILL_RATIO.set(0.25);
        try {
            for (int i = 0; i < 3; i++) kill(p);
            p.f_8924_.tick();
            assertEquals(3, CursedAmulet.getKills(p));
            // r = 0.75: attack x1.5 * 1.75, the others +75%, gravity -37.5%
            assertEquals(2.625, p.m_21133_(Attributes.f_22281_), 1e-6);
            // 0.1 × 1.75.
            assertEquals(0.175, p.m_21133_(Attributes.f_22279_), 1e-6);
            // 4 × 1.75.
            assertEquals(7.0, p.m_21133_(Attributes.f_22283_), 1e-6);
            assertEquals(1.75, p.getDestroySpeed(Blocks.STONE.m_49966_()), 1e-6); // bare-handed 1, mining +75%
            assertEquals(1.75, p.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-6);
            // 0.08 × (1 − 0.375) = 0.05.
            assertEquals(0.05, p.m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 1e-6);

            // Health is lowered first, so any lifesteal heal shows as health above 5.
            p.m_21153_(5);
            p.m_5706_(zombie(p, -1.5));
            assertTrue(p.m_21223_() > 5, "lifesteal healed " + p.m_21223_());

            // The archer stands 6 blocks down x, and its arrow is sent toward −x at speed 1.5, at
            // the wearer.
            Zombie archer = zombie(p, 6.5);
            AbstractArrow arrow = new AbstractArrow(p.m_9236_(), archer);
            arrow.m_6686_(-1, 0, 0, 1.5F, 0);
            p.m_9236_().m_7967_(arrow);
            p.f_19796_.setSeed(0); // first roll 0.731 < 0.75
            float health = p.m_21223_();
            TestHost.tick(p.f_8924_, 6);
            // A deflected arrow now belongs to the wearer and moves back toward +x.
            assertSame(p, arrow.m_19749_());
            assertTrue(arrow.m_20184_().f_82479_ > 0);
            assertTrue(p.m_21223_() >= health && archer.m_21223_() < 20); // spared, and the arrow struck its shooter

            p.m_150109_().m_36054_(new ItemStack(Items.DIAMOND, 3));
            p.m_6756_(50);
            int level = p.f_36078_, dropped = p.m_9236_().droppedExperience; // the zombies' so far
            p.m_6469_(p.m_269291_().m_269341_(), 1000);
            assertTrue(p.m_21224_());
            // The wearer's death adds no experience to the level total.
            assertEquals(dropped, p.m_9236_().droppedExperience);
            assertTrue(p.m_9236_().getAllEntities().stream().noneMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(Items.DIAMOND)));
            ServerPlayer r = p.f_8924_.respawn(p);
            // The three diamonds come back in slot 0 of the respawned player.
            assertEquals(3, r.m_150109_().m_8020_(0).m_41613_());
            assertEquals(level, r.f_36078_);
            // The new player object starts without the modifiers; one tick reapplies them from the
            // kept kills.
            r.f_8924_.tick(); // the new player gets the modifiers of the kills it kept
            assertEquals(1.75, r.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-6);
        } finally {
            ModConfig.AMULET_KILL_RATIO.set(0.001);
        }
    }

    @Test
    void penaltyRisesWhileIdleAtShrinkingIntervalsPulsesSlothAndFallsWithKills() {
        ServerPlayer p = wearer();
        // First rise at tick 60. At penalty 1 the interval is max(1, 2) = 2 s, so the next rise is
        // at 100; the next at 140 reaches the cap of 3.
        ModConfig.AMULET_PENALTY_INTERVAL_START.set(3); // 60 ticks, then max(3 - 2 * penalty, 2) s
        ModConfig.AMULET_MAX_PENALTY.set(3);
        // Two kills lower the penalty by one, so the first kill below leaves it at 3 and the
        // second drops it to 2.
        ModConfig.AMULET_PENALTY_DECREASE_KILLS.set(2);
        try {
            tickUntil(p, 59);
            assertEquals(0, CursedAmulet.getPenalty(p));
            tickUntil(p, 60);
            assertEquals(1, CursedAmulet.getPenalty(p));
            tickUntil(p, 99);
            assertEquals(1, CursedAmulet.getPenalty(p));
            tickUntil(p, 100); // sloth pulse with the penalty before this tick's rise
            assertEquals(2, CursedAmulet.getPenalty(p));
            assertEquals(0, p.m_21124_(ModEffects.SLOTH.get()).m_19564_());
            tickUntil(p, 300);
            assertEquals(3, CursedAmulet.getPenalty(p));
            // Amplifier 2 is the capped penalty of 3 minus one, matching 1 → amplifier 0 at tick
            // 100.
            assertEquals(2, p.m_21124_(ModEffects.SLOTH.get()).m_19564_());
            kill(p);
            assertEquals(3, CursedAmulet.getPenalty(p));
            kill(p);
            assertEquals(2, CursedAmulet.getPenalty(p));
        } finally {
            ModConfig.AMULET_PENALTY_INTERVAL_START.set(20);
            ModConfig.AMULET_MAX_PENALTY.set(10);
            ModConfig.AMULET_PENALTY_DECREASE_KILLS.set(10);
        }
    }

    @Test
    void tooltipShowsTheWornKillsPenaltyAndCappedPercentages() throws Exception {
        ServerPlayer p = wearer();
        ItemStack worn = CursedAmulet.findEquippedStack(p);
        // 2000 kills is far past every cap, and penalty 3 is the sloth count checked below.
        worn.m_41784_().m_128405_("cursed_kills", 2000);
        worn.m_41784_().m_128405_("cursed_penalty", 3);
        // The tooltip of a new, unworn stack shows the capped values from the worn amulet's kills.
        String plain = tooltip(new ItemStack(ItemRegistry.CURSED_AMULET.get()));
        for (String line : new String[] {"Attack Damage x4.5", "+150.0% Sprint Speed", "99.0% Projectile Deflect Chance",
                "-90.0% Gravity", "+200.0% Mining Speed", "99.0% Lifesteal", "+200.0% Swim Speed"})
            assertTrue(plain.contains(line), plain);
        TestHost.verifyWithoutLocalPlayer(CursedAmulet.class); // as on a dedicated server
        Screen.shiftDown = true;
        try {
            String shift = tooltip(new ItemStack(ItemRegistry.CURSED_AMULET.get()));
            // Three sloth layers at 10% each: max health −30%.
            assertTrue(shift.contains("Kills: 2000") && shift.contains("Sloth layers: 3 (max health -30%)"), shift);
        } finally {
            Screen.shiftDown = false;
        }
    }

    static String tooltip(ItemStack s) {
        return s.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
