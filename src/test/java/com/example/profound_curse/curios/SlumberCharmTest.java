/*
 * Checks the Slumber Charm's health-scaled attack speed, reach and dodge chance, its extra damage
 * on hits taken in a row, the harmful effects it adds to the wearer's hits, and its tooltip. Each
 * combat test starts from wearer(), which equips the Paradox Engine and the cursed ring before the
 * charm, because the charm is refused while neither is worn. hurt() reseeds the player's random
 * source before each hit so that dodge rolls repeat exactly. Every health change is followed by
 * server ticks before attributes or tooltips are read. The effect test changes the shared static
 * blacklist config and restores it in finally.
 */
package com.example.profound_curse.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.TestHost;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.SlumberCharm;
import com.example.profound_curse.registry.ItemRegistry;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;

/** J6 Slumber Charm, worn with the Paradox Engine and the EL cursed ring (damage taken x3). */
class SlumberCharmTest {
    static { TestHost.load(); }

    static Item charm() { return ItemRegistry.SLUMBER_CHARM.get(); }

    static ServerPlayer wearer() {
        ServerPlayer p = TestHost.player();
        Curios.setSlotCount(p, "charm", 2);
        // With neither the engine nor the ring worn, the charm is refused.
        assertFalse(Curios.equip(p, new ItemStack(charm())));
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        Curios.equip(p, new ItemStack(EnigmaticItems.CURSED_RING));
        assertTrue(Curios.equip(p, new ItemStack(charm())));
        // Two charm slots were opened above, yet a second copy of the charm is still refused.
        assertFalse(Curios.equip(p, new ItemStack(charm())));
        return p;
    }

    /**
     * Returns the health lost to one hit, or 0 when the charm dodged it.
     */
    static float hurt(ServerPlayer p, long seed) {
        float before = p.m_21223_();
        // The same seed gives the same dodge roll, so a seed's result can be compared against each
        // health level's dodge chance.
        p.f_19796_.setSeed(seed);
        // One point of damage before the charm and the ring scale it; with the ring's x3, a hit
        // that lands costs 3.
        p.m_6469_(p.m_269291_().m_269341_(), 1);
        return before - p.m_21223_();
    }

    @Test
    void healthDrivesAttackSpeedReachAndDodgeAndHitsTakenInARowHurtMore() {
        ServerPlayer p = wearer();
        // One tick lets the charm apply its health-driven modifiers before they are read.
        p.f_8924_.tick();
        assertEquals(12, p.m_21133_(Attributes.f_22283_), 1e-6); // 4 + 4 * 2 at full health
        // Reach uses the same scaling from a base of 3: 3 x (1 + 2) = 9 at full health, and 3 x (1
        // + 1.5) = 7.5 at half.
        assertEquals(9, p.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        assertEquals(0, hurt(p, 12345)); // roll 0.362 < 0.6 at full health: dodged
        // Half of the 20 maximum health.
        p.m_21153_(10);
        TestHost.tick(p.f_8924_, 20);
        // 4 + 4 x 1.5 = 10, the +150% shown in the tooltip at half health.
        assertEquals(10, p.m_21133_(Attributes.f_22283_), 1e-6);
        assertEquals(7.5, p.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        assertEquals(3, hurt(p, 12345), 1e-4); // 0.362 >= 0.35 at half health: lands
        // Back at full health, so the next hits differ only by the streak bonus; this seed lands
        // even against the 60% dodge.
        p.m_21153_(20);
        TestHost.tick(p.f_8924_, 20);
        // 3 x 1.2 = 3.6; the next hit, 20 ticks later, is 3 x 1.4 = 4.2.
        assertEquals(3.6, hurt(p, 12302633), 1e-4); // second hit within 100 ticks: +20%
        TestHost.tick(p.f_8924_, 20);
        assertEquals(4.2, hurt(p, 12302633), 1e-4);
        // 101 ticks without a hit are longer than the 100-tick window, so the next hit falls back
        // to 3.
        TestHost.tick(p.f_8924_, 101);
        assertEquals(3, hurt(p, 12302633), 1e-4); // the run ended
        Curios.unequip(p, charm());
        p.f_8924_.tick();
        // With the charm removed, only the base attack speed of 4 remains.
        assertEquals(4, p.m_21133_(Attributes.f_22283_), 1e-6);
    }

    @Test
    void wearersHitsGiveTwoRandomHarmfulEffectsOutsideTheBlacklist() {
        ServerPlayer p = wearer();
        // Blacklists every harmful effect except one, so both random picks must land on that same
        // effect.
        List<String> blacklist = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                .filter(e -> e.m_19483_() == MobEffectCategory.HARMFUL && e != MobEffects.f_19614_)
                .map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e).toString()).toList();
        // The config is static and shared by all tests, hence the reset in finally.
        ModConfig.SLUMBER_DEBUFF_BLACKLIST.set(blacklist);
        try {
            Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
            p.m_5706_(z);
            // Both picks gave the same effect, so the zombie holds a single instance whose
            // amplifier rose from 0 to 1.
            assertEquals(1, z.m_21220_().size());
            assertEquals(1, z.m_21124_(MobEffects.f_19614_).m_19564_()); // poison twice: amplified
        } finally {
            ModConfig.SLUMBER_DEBUFF_BLACKLIST.set(List.of());
        }
    }

    @Test
    void tooltipNumbersFollowTheLocalPlayersHealth() throws Exception {
        // A fresh player at full health gives the top values: +200%, +200% and 60%.
        ServerPlayer p = TestHost.player();
        // The second argument prints the actual tooltip when the check fails.
        assertTrue(tooltip().contains("+200.0% Attack Speed\n+200.0% Reach\n60.0% Dodge Chance"), tooltip());
        p.m_21153_(10);
        TestHost.tick(p.f_8924_, 1); // the client hears its player's health
        assertTrue(tooltip().contains("+150.0% Attack Speed\n+150.0% Reach\n35.0% Dodge Chance"), tooltip());
        TestHost.verifyWithoutLocalPlayer(SlumberCharm.class); // as on a dedicated server
    }

    static String tooltip() {
        // The tooltip is built for the client's local player, and its lines are joined with
        // newlines so that one contains() can match three lines in a row.
        return String.join("\n", new ItemStack(charm()).m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList());
    }
}
