/*
 * Applies the mod's CURSE_STRENGTHENING and SLOTH effects to a zombie and a player, and equips the
 * Fabulous Scroll curio. It then ticks the server and reads attribute values, m_21223_() and
 * m_21233_(), to check the buffs, heals, max-value cut and airborne damage bonus.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.registry.ModEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.Curios;

/** J17 the mod's effects, ticking on an entity; J18 the EL Fabulous Scroll worn while airborne. */
class EffectsTest {
    static {
        TestHost.load();
    }

    @Test
    void curseStrengtheningBuffsAndHealsAndSlothCutsMaxHealth() {
        ServerPlayer p = TestHost.player();
        Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        p.m_9236_().m_7967_(z);
        z.m_7292_(new MobEffectInstance(ModEffects.CURSE_STRENGTHENING.get(), 600));
        assertEquals(2, z.m_21133_(Attributes.f_22284_), 1e-6);
        assertEquals(3 * 1.5, z.m_21133_(Attributes.f_22281_), 1e-6);

        // Level II heals 2 * 5% of max health whenever the remaining duration is a multiple of 60.
        p.m_7292_(new MobEffectInstance(ModEffects.CURSE_STRENGTHENING.get(), 121, 1));
        // With 121 ticks left, the value stays 10 after one tick, reaches 12 on the second, and
        // reaches 14 sixty ticks later; each step is 2 × 5% × 20 = 2.
        p.m_21153_(10);
        TestHost.tick(p.f_8924_, 1);
        assertEquals(10, p.m_21223_());
        TestHost.tick(p.f_8924_, 1);
        assertEquals(12, p.m_21223_());
        TestHost.tick(p.f_8924_, 59);
        assertEquals(12, p.m_21223_());
        TestHost.tick(p.f_8924_, 1);
        assertEquals(14, p.m_21223_());
        // The ticks add up to 1 + 1 + 59 + 1 + 60 = 122, past the 121-tick duration, so the effect
        // is gone and the attribute is back to 1.
        TestHost.tick(p.f_8924_, 60);
        assertFalse(p.m_21023_(ModEffects.CURSE_STRENGTHENING.get()));
        assertEquals(1, p.m_21133_(Attributes.f_22281_), 1e-6);

        // Sloth lowers 20 to 18 while active, and 20 returns once its 100 ticks run out.
        p.m_7292_(new MobEffectInstance(ModEffects.SLOTH.get(), 100));
        assertEquals(18, p.m_21233_(), 1e-6);
        TestHost.tick(p.f_8924_, 100);
        assertEquals(20, p.m_21233_(), 1e-6);
    }

    @Test
    void fabulousScrollWearerHitsHarderWhileAirborne() {
        ServerPlayer p = TestHost.player();
        Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        p.m_9236_().m_7967_(z);
        assertTrue(Curios.equip(p, new ItemStack(EnigmaticItems.FABULOUS_SCROLL)));
        p.m_5706_(z);
        // On the ground the hit takes 1 (20 → 19); raised to y 66 and checked off the ground one
        // tick later, the next hit takes 1.5 (19 → 17.5), a 50% rise.
        assertEquals(19, z.m_21223_(), 1e-6);
        TestHost.tick(p.f_8924_, 20);
        p.m_6034_(0.5, 66, 0.5);
        TestHost.tick(p.f_8924_, 1);
        assertFalse(p.m_20096_());
        p.m_5706_(z);
        assertEquals(17.5, z.m_21223_(), 1e-6);
    }
}
