/*
 * Checks the strengthened wither inside the running game. Hitting a plain wither while holding two
 * twisted hearts replaces it with a strengthened one at the same spot, already targeting the
 * player. The tests then follow that entity over server ticks: its heart drop and where the heart
 * is drawn, the cap and spacing on damage it takes, the Wither V aura, its own hits, the skeleton
 * wave below half health, and timed doom damage. Tick counts drive most expectations, because
 * TestHost.tick advances the server and the client level together and each wait is counted from
 * the wither's spawn.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.entity.StrengthenedWitherEntity;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEntities;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;

/** J23: a wither hit with the twisted heart turns strengthened; its hit cap, aura, skeletons, doom, hits and drop. */
class StrengthenedWitherTest {
    static {
        TestHost.load();
    }

    /**
     * Collects every entity of the given class in the level's own listing order; the get(0) and
     * get(1) calls below rely on that order.
     */
    private static <T> List<T> all(Level level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Places a plain wither at (5.5, 64, 0.5), just above the stone floor TestHost.server lays at
     * y = 63.
     */
    private static WitherBoss wither(ServerLevel level) {
        WitherBoss w = EntityType.WITHER.m_20615_(level);
        w.m_6034_(5.5, 64, 0.5);
        level.m_7967_(w);
        return w;
    }

    /** Hits a wither holding the twisted heart; returns the wither that then stands there. */
    private static StrengthenedWitherEntity strengthen(ServerPlayer p) {
        WitherBoss old = wither((ServerLevel) p.m_9236_());
        old.m_6710_(p);
        // Two hearts are held so the survival run can show one used up and the creative run can
        // show none taken.
        p.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new ItemStack(EnigmaticItems.TWISTED_HEART, 2));
        p.m_5706_(old);
        // The old wither must report m_213877_ after the interaction, and its health must still
        // equal its max.
        assertTrue(old.m_213877_());
        assertEquals(old.m_21233_(), old.m_21223_()); // the hit itself was cancelled
        // When several strengthened withers stand in the level, get(0) is whichever the level
        // lists first, so the checks below apply to that one.
        StrengthenedWitherEntity w = all(p.m_9236_(), StrengthenedWitherEntity.class).get(0);
        // 5.5 is the x that wither() gave the plain wither, so the replacement keeps its position.
        assertEquals(5.5, w.m_20185_());
        assertEquals(p, w.m_5448_());
        return w;
    }

    @Test
    void twistedHeartStrengthensAWitherThatDropsTheCursedHeartToAnEngineWearer() {
        ServerPlayer p = TestHost.player();
        StrengthenedWitherEntity w = strengthen(p);
        assertEquals(600F, w.m_21223_());
        // The player is not yet in creative here, so one of the two hearts is consumed.
        assertEquals(1, p.m_21205_().m_41613_());
        p.m_143403_(GameType.CREATIVE);
        // This second call leaves a second strengthened wither in the level; it is the one killed
        // with the engine worn.
        strengthen(p);
        assertEquals(2, p.m_21205_().m_41613_()); // kept in creative

        // Killed by a player without the engine: no heart; with it worn: a glowing cursed heart.
        DamageSource byPlayer = p.m_269291_().playerAttack(p);
        w.m_6667_(byPlayer);
        // No item entity of any kind may exist after this kill, so the wither drops nothing else
        // either.
        assertTrue(all(p.m_9236_(), ItemEntity.class).isEmpty());
        // equip must succeed; otherwise the second kill would just repeat the no-engine case.
        assertTrue(Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get())));
        StrengthenedWitherEntity second = all(p.m_9236_(), StrengthenedWitherEntity.class).get(1);
        second.m_6667_(byPlayer);
        ItemEntity heart = all(p.m_9236_(), ItemEntity.class).get(0);
        assertEquals(ItemRegistry.CURSED_HEART.get(), heart.m_32055_().m_41720_());
        // m_142038_ being true is the glow check for the dropped heart.
        assertTrue(heart.m_142038_());

        // Drawn as a wither with the cursed heart half a block above its head.
        Minecraft mc = Minecraft.m_91087_();
        // A separate wither is made in the client level mc.f_91073_ for drawing, apart from the
        // server-side ones above.
        StrengthenedWitherEntity shown = ModEntities.STRENGTHENED_WITHER.get().m_20615_(mc.f_91073_);
        shown.m_6034_(3, 70, 4);
        mc.f_91073_.m_7967_(shown);
        // Clearing the draw list first limits the search to items drawn in this frame.
        mc.m_91291_().drawn.clear();
        mc.renderFrame(1);
        ItemRenderer.Drawn drawn = mc.m_91291_().drawn.stream()
                .filter(d -> d.stack().m_41720_() == ItemRegistry.CURSED_HEART.get()).findFirst().orElseThrow();
        // The expected y is the spawn y 70, plus m_20206_, plus 0.5; with the 3.5 that VisualsTest
        // uses for the same sum, that is 70 + 3.5 + 0.5 = 74.
        assertEquals(70 + shown.m_20206_() + 0.5, drawn.at().y(), 1e-4);
    }

    @Test
    void hitsAreCappedAndSpacedWhileTheAuraSkeletonsAndItsOwnHitsFollowTheRules() {
        ServerPlayer p = TestHost.player();
        TestHost.tick(p.f_8924_, 10); // a world's first 10 ticks lie within the hurt cooldown of tick 0
        StrengthenedWitherEntity w = strengthen(p);
        DamageSource magic = p.m_9236_().m_269111_().m_269425_();
        // 1000 damage only takes health from 600 to 540, so a single hit removes at most 60.
        assertTrue(w.m_6469_(magic, 1000));
        assertEquals(540F, w.m_21223_());
        // After 9 more ticks a 5-damage hit is refused and health stays 540; one more tick lets it
        // land (540 to 535), so hits must be at least 10 ticks apart.
        TestHost.tick(p.f_8924_, 9);
        assertFalse(w.m_6469_(magic, 5));
        assertEquals(540F, w.m_21223_());
        TestHost.tick(p.f_8924_, 1);
        assertTrue(w.m_6469_(magic, 5));
        assertEquals(535F, w.m_21223_());

        // Wither V reaches a fighter (the player, hurt just now) within 32 blocks, not a bystander.
        Zombie bystander = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        bystander.m_6034_(0.5, 64, 3.5);
        p.m_9236_().m_7967_(bystander);
        // One point of magic damage makes the player a fighter; the following tick lets the aura
        // reach them.
        p.m_6469_(magic, 1);
        TestHost.tick(p.f_8924_, 1);
        // Amplifier 4 is level V, since effect amplifiers count from 0.
        assertEquals(4, p.m_21124_(MobEffects.f_19615_).m_19564_());
        assertNull(bystander.m_21124_(MobEffects.f_19615_));

        // Its hits clear the target's hurt cooldown, so the next lands at once.
        WitherBoss target = wither((ServerLevel) p.m_9236_());
        w.m_7327_(target);
        // The target's f_19802_ is back to 0 right after being hit, which is why the second
        // m_7327_ call straight after still lowers its health.
        assertEquals(0, target.f_19802_);
        float after = target.m_21223_();
        assertTrue(w.m_7327_(target) && target.m_21223_() < after);

        // Below half health three buffed wither skeletons come on each 200th tick from its start.
        for (int i = 0; i < 4; i++) {
            // Each round waits out the 10-tick spacing, then deals 60: 535 - 4 × 60 = 295, below
            // half of 600.
            TestHost.tick(p.f_8924_, 10);
            w.m_6469_(magic, 60);
        }
        assertEquals(295F, w.m_21223_());
        // The wither has lived 51 ticks so far (9 + 1 before the third hit, 1 for the aura, 4 × 10
        // in the loop); 148 more bring it to tick 199 with no skeletons, and the next tick makes
        // 200.
        TestHost.tick(p.f_8924_, 199 - 51);
        assertTrue(all(p.m_9236_(), WitherSkeleton.class).isEmpty());
        TestHost.tick(p.f_8924_, 1);
        List<WitherSkeleton> skeletons = all(p.m_9236_(), WitherSkeleton.class);
        assertEquals(3, skeletons.size());
        WitherSkeleton s = skeletons.get(0);
        assertEquals(40F, s.m_21233_()); // twice the wither skeleton's 20
        // The skeletons already target the player who fought the wither.
        assertEquals(p, s.m_5448_());
        // They carry effect f_19606_ at amplifier 0.
        assertEquals(0, s.m_21124_(MobEffects.f_19606_).m_19564_());
    }

    @Test
    void doomTakesATenthOfMaxHealthEveryHundredTicksAfterTenMinutes() {
        MinecraftServer server = TestHost.server();
        // This wither spawns on a fresh server with no player and no hits, so only elapsed time
        // changes its health.
        StrengthenedWitherEntity w = ModEntities.STRENGTHENED_WITHER.get().m_20615_(server.m_129783_());
        w.m_6034_(0.5, 64, 0.5);
        server.m_129783_().m_7967_(w);
        // Ten minutes are 12000 ticks, yet 12099 ticks still leave 600; the first loss lands at
        // tick 12100 and takes 60, a tenth of 600.
        TestHost.tick(server, 12099);
        assertEquals(600F, w.m_21223_());
        TestHost.tick(server, 1);
        assertEquals(540F, w.m_21223_());
        TestHost.tick(server, 99);
        assertEquals(540F, w.m_21223_());
        // The second loss comes exactly 100 ticks later and is again 60, not a tenth of the
        // current 540, so it is measured from max health.
        TestHost.tick(server, 1);
        assertEquals(480F, w.m_21223_());
    }
}
