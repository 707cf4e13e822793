/*
 * Drives a Paradox Engine wearer through the test host's server and checks each curse by its
 * numbers. It covers four cases: the engine worn with the Cursed Ring, the engine alone, every
 * curse switch turned off, and the periodic harmful pulse. wearer builds the player and equips the
 * curios. Each test then acts on that player directly or advances the server with TestHost.tick,
 * and reads health and attribute values back. Config values are global, so a test that changes one
 * restores it in a finally block to the value the other tests expect.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEffects;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;

/** J25 (curses of the Paradox Engine with the EL Cursed Ring) and J26 (its solo penalties). */
class ParadoxCurseTest {
    static {
        TestHost.load();
    }

    /**
     * Fails the test at once if an equip is refused, so no later number comes from a player
     * missing the engine or the ring.
     */
    private static ServerPlayer wearer(boolean ring) {
        ServerPlayer p = TestHost.player();
        assertTrue(Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get())));
        if (ring) assertTrue(Curios.equip(p, new ItemStack(EnigmaticItems.CURSED_RING)));
        return p;
    }

    private static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x) {
        // Every spawn is at height 64 on the z = 0 line, so only the x argument differs between
        // the mobs a test places.
        return TestHost.spawn(type, level, x, 64, 0);
    }

    @Test
    void cursesOfTheEngineWithTheRing() {
        ServerPlayer p = wearer(true);
        ServerLevel level = (ServerLevel) p.m_9236_();
        MinecraftServer server = p.f_8924_;
        // Damage taken: 4 x (1 + ring 1 + engine 1.0).
        Zombie zombie = spawn(EntityType.ZOMBIE, level, 2);
        // From 20 health, 4 damage times 3 is 12, leaving the 8 asserted below.
        p.m_6469_(p.m_269291_().mobAttack(zombie), 4);
        assertEquals(8, p.m_21223_(), 1e-4);
        // Damage dealt: 1 x 0.7 on an armourless enderman.
        EnderMan ender = spawn(EntityType.ENDERMAN, level, -3);
        p.m_5706_(ender);
        // The full 1 damage is cut by 0.7, so 40 falls to 39.3; with the cut switched off, the
        // switches test sees 39 instead.
        assertEquals(40 - 0.7, ender.m_21223_(), 1e-4);
        // No healing while burning.
        p.m_7311_(100);
        // While burning, this heal of 4 is discarded, so health stays at 8.
        p.m_5634_(4);
        assertEquals(8, p.m_21223_(), 1e-4);
        p.m_20095_();
        // With the fire out, the same heal applies: 8 + 4 = 12.
        p.m_5634_(4);
        assertEquals(12, p.m_21223_(), 1e-4);
        // Armour slows attacks. With the neutral interval set to 1 s, each 20-tick pulse first gives the enderman
        // Curse Strengthening V (amplifier 4), then raises it a level as a neutral mob.
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.CRYING_HELMET.get()));
        p.m_8061_(EquipmentSlot.FEET, new ItemStack(ItemRegistry.CRYING_BOOTS.get()));
        ModConfig.PE_NEUTRAL_STRENGTHEN_INTERVAL.set(1);
        try {
            TestHost.tick(server, 20);
            // Two cursed armour pieces at 15% each take 30% off the base attack speed of 4, giving
            // 2.8.
            assertEquals(4 * (1 - 2 * 0.15), p.m_21133_(Attributes.f_22283_), 1e-6);
            assertEquals(5, ender.m_21124_(ModEffects.CURSE_STRENGTHENING.get()).m_19564_());
            TestHost.tick(server, 20);
            assertEquals(6, ender.m_21124_(ModEffects.CURSE_STRENGTHENING.get()).m_19564_());
        } finally {
            // Runs even when an assertion fails, so later tests see the interval of 20 again.
            ModConfig.PE_NEUTRAL_STRENGTHEN_INTERVAL.set(20);
        }
        // A warden killed by the wearer drops a glowing, floating cursed scrap (chance set to certain).
        ModConfig.PE_WARDEN_DROP_CHANCE.set(1.0);
        try {
            Warden warden = spawn(EntityType.WARDEN, level, 4);
            warden.m_6034_(4, 70, 0);
            warden.m_6469_(p.m_269291_().playerAttack(p), 1000);
            // 1000 damage kills in one hit, so the drop roll runs with its chance at 1.0.
            assertTrue(warden.m_21224_());
        } finally {
            ModConfig.PE_WARDEN_DROP_CHANCE.set(0.1);
        }
        // Searches 10 blocks around the wearer; orElseThrow fails the test when no scrap dropped.
        ItemEntity scrap = level.m_45976_(ItemEntity.class, p.m_20191_().m_82400_(10)).stream()
                .filter(e -> e.m_32055_().m_150930_(ItemRegistry.CURSED_SCRAP.get())).findFirst().orElseThrow();
        assertTrue(scrap.m_142038_());
        double y = scrap.m_20186_();
        p.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        p.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        TestHost.tick(server, 10);
        // Ten ticks with no change in y show that the scrap does not fall.
        assertEquals(y, scrap.m_20186_(), 1e-9);
        // Right-clicking a bed blows it up and deals the config damage (set to 2, tripled; the blast itself set to 0).
        ModConfig.PE_BED_EXPLOSION_POWER.set(0.0);
        ModConfig.PE_BED_EXPLOSION_DAMAGE.set(2.0);
        try {
            BlockPos bed = new BlockPos(1, 64, 1);
            level.m_7731_(bed, Blocks.RED_BED.m_49966_(), 3);
            p.useItemOn(bed, InteractionHand.MAIN_HAND);
            // The bed's position is empty now, and exactly one explosion was recorded.
            assertTrue(level.m_8055_(bed).m_60795_());
            assertEquals(1, level.explosions.size());
            // The 2 damage is scaled by the same factor 3 to give 6, and power 0 adds nothing from
            // the blast, so 12 falls to 6.
            assertEquals(12 - 6, p.m_21223_(), 1e-4);
        } finally {
            ModConfig.PE_BED_EXPLOSION_POWER.set(4.0);
            // Puts both bed values back for the other tests.
            ModConfig.PE_BED_EXPLOSION_DAMAGE.set(80.0);
        }
    }

    @Test
    void ringAndSoloPenaltiesSwitchOver() {
        ServerPlayer p = wearer(false);
        MinecraftServer server = p.f_8924_;
        p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.CRYING_HELMET.get()));
        // The penalties are applied on a server tick, so every equip change here is followed by
        // one tick before values are read.
        server.tick();
        // Solo: the penalties (the helmet's 6 armour and toughness too), no armour penalty, and no cut on the (already cut) damage dealt.
        assertEquals(2, p.m_21233_(), 1e-4);
        // With the ring, armour reads the helmet's full 6, so alone the engine leaves a tenth of
        // it; toughness also reads 0.6.
        assertEquals(0.6, p.m_21133_(Attributes.f_22284_), 1e-6);
        assertEquals(0.6, p.m_21133_(Attributes.f_22285_), 1e-6);
        // With the engine alone there is no armour penalty: the helmet leaves attack speed at its
        // base 4.
        assertEquals(4, p.m_21133_(Attributes.f_22283_), 1e-6);
        EnderMan ender = spawn(EntityType.ENDERMAN, (ServerLevel) p.m_9236_(), 2);
        p.m_5706_(ender);
        // Only 0.1 is lost, because the solo hit is already cut and no further 0.7 factor is
        // applied.
        assertEquals(40 - 0.1, ender.m_21223_(), 1e-4);
        Curios.equip(p, new ItemStack(EnigmaticItems.CURSED_RING));
        server.tick();
        // With the ring, max health and armour return to 20 and 6, and the one helmet takes 15%
        // off attack speed: 4 × 0.85 = 3.4.
        assertEquals(20, p.m_21233_(), 1e-4);
        assertEquals(6, p.m_21133_(Attributes.f_22284_), 1e-6);
        assertEquals(4 * 0.85, p.m_21133_(Attributes.f_22283_), 1e-6);
        // Switches to creative before asserting that the ring comes off.
        p.m_143403_(GameType.CREATIVE);
        assertTrue(Curios.unequip(p, EnigmaticItems.CURSED_RING));
        server.tick();
        // With the ring gone, the solo max health of 2 and the unpenalised attack speed return.
        assertEquals(2, p.m_21233_(), 1e-4);
        assertEquals(4, p.m_21133_(Attributes.f_22283_), 1e-6);
        assertTrue(Curios.unequip(p, ItemRegistry.PARADOX_ENGINE.get()));
        server.tick();
        // With the engine off too, max health is 20 again, and the attribute the solo penalty
        // holds at 0.01 reads 0.1.
        assertEquals(20, p.m_21233_(), 1e-4);
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-6);
    }

    @Test
    void configSwitchesTurnEachCurseOff() {
        // These are the eight curse switches, turned off together here and back on in the finally
        // block.
        List<ForgeConfigSpec.BooleanValue> off = List.of(ModConfig.PE_ENABLE_DAMAGE_TAKEN, ModConfig.PE_ENABLE_DAMAGE_DEALT_REDUCTION,
                ModConfig.PE_ENABLE_FIRE_NO_HEAL, ModConfig.PE_ENABLE_BED_EXPLOSION, ModConfig.PE_ENABLE_ARMOR_SPEED_PENALTY,
                ModConfig.PE_ENABLE_ENDERMAN_STRENGTHEN, ModConfig.PE_ENABLE_NEUTRAL_STRENGTHEN, ModConfig.PE_ENABLE_WARDEN_DROP);
        off.forEach(v -> v.set(false));
        // The drop chance is certain, so a missing scrap can only come from the switch.
        ModConfig.PE_WARDEN_DROP_CHANCE.set(1.0);
        try {
            ServerPlayer p = wearer(true);
            ServerLevel level = (ServerLevel) p.m_9236_();
            // 4 damage is doubled by the ring alone, so 20 − 8 = 12.
            p.m_6469_(p.m_269291_().m_269341_(), 4);
            assertEquals(12, p.m_21223_(), 1e-4); // the ring's +100% alone
            EnderMan ender = spawn(EntityType.ENDERMAN, level, -3);
            p.m_5706_(ender);
            // Without the 0.7 cut, the full 1 damage lands: 40 − 1 = 39.
            assertEquals(39, ender.m_21223_(), 1e-4);
            p.m_7311_(100);
            p.m_5634_(2);
            // Burning no longer blocks healing: 12 + 2 = 14.
            assertEquals(14, p.m_21223_(), 1e-4);
            p.m_20095_();
            p.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemRegistry.CRYING_HELMET.get()));
            // At 20 ticks per unit, as the first test shows, 400 ticks make one whole default
            // interval of 20, yet no effect appears.
            TestHost.tick(p.f_8924_, 400);
            // The helmet is worn, yet attack speed stays at its base 4.
            assertEquals(4, p.m_21133_(Attributes.f_22283_), 1e-6);
            assertFalse(ender.m_21023_(ModEffects.CURSE_STRENGTHENING.get()));
            spawn(EntityType.WARDEN, level, 4).m_6469_(p.m_269291_().playerAttack(p), 1000);
            assertTrue(level.m_45976_(ItemEntity.class, p.m_20191_().m_82400_(10)).isEmpty());
            BlockPos bed = new BlockPos(1, 64, 1);
            level.m_7731_(bed, Blocks.RED_BED.m_49966_(), 3);
            p.useItemOn(bed, InteractionHand.MAIN_HAND);
            // The bed is still in place and no explosion was recorded.
            assertTrue(level.m_8055_(bed).m_60734_() == Blocks.RED_BED && level.explosions.isEmpty());
        } finally {
            // Turns every switch back on and restores the drop chance, whatever failed above.
            off.forEach(v -> v.set(true));
            ModConfig.PE_WARDEN_DROP_CHANCE.set(0.1);
        }
    }

    @Test
    void soloPenaltiesAndEachWearersOwnHarmfulPulse() {
        ServerPlayer p = wearer(false); // the client's own player: its client copy wears the engine and ticks too
        MinecraftServer server = p.f_8924_;
        ServerPlayer q = server.login(UUID.randomUUID(), "Other");
        TestHost.tick(server, 1);
        // q equips one tick after p started wearing, so q's equipped-tick count runs one behind
        // p's.
        assertTrue(Curios.equip(q, new ItemStack(ItemRegistry.PARADOX_ENGINE.get())));
        // With the engine alone: max health is 2, and the two attributes are cut to 0.1 and 0.01.
        assertEquals(2, p.m_21233_(), 1e-4);
        assertEquals(0.1, p.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(0.01, p.m_21133_(Attributes.f_22279_), 1e-6);
        TestHost.tick(server, 598);
        // After 599 ticks for p and 598 for q, neither has any effect and p still has its full 2
        // health.
        assertTrue(p.m_21220_().isEmpty() && q.m_21220_().isEmpty());
        assertEquals(2, p.m_21223_(), 1e-4);
        // p's 600th equipped tick, then q's: each gets every harmful effect and half of its 2 max health, doubled by
        // the engine's own +100% damage taken, so the lone wearer dies; the client's copy is never pulsed.
        TestHost.tick(server, 1);
        // Every registered effect in the harmful category must be on p, and each effect's name
        // serves as its failure message.
        for (MobEffect e : ForgeRegistries.MOB_EFFECTS)
            if (e.m_19483_() == MobEffectCategory.HARMFUL) assertTrue(p.m_21023_(e), e.toString());
        assertTrue(p.m_21224_());
        // q, one tick behind, has not pulsed yet.
        assertTrue(q.m_21220_().isEmpty());
        assertTrue(Minecraft.m_91087_().f_91074_.m_21220_().isEmpty());
        TestHost.tick(server, 1);
        // q's own 600th tick pulses it in the same way and kills it.
        assertTrue(q.m_21224_());
    }
}
