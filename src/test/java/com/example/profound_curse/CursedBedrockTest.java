package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.entity.CursedBreathCloud;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** J22: cursed bedrock hurts what is inside it, breaks only for the astral tier, and leaves a cloud a bottle collects. */
class CursedBedrockTest {
    static {
        TestHost.load();
    }

    private static Zombie zombie(ServerLevel level, double x, double y, double z) {
        Zombie zombie = TestHost.spawn(EntityType.ZOMBIE, level, x, y, z);
        zombie.m_20242_(true);
        return zombie;
    }

    @Test
    void bedrockHurtsBreaksOnlyForTheAstralTierAndItsCloudIsBottled() {
        ServerPlayer p = TestHost.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        BlockState bedrock = ModBlocks.CURSED_BEDROCK.get().m_49966_();
        BlockPos far = new BlockPos(8, 63, 8);
        level.m_7731_(far, bedrock, 3);
        level.m_7731_(far.m_7918_(-2, 0, 0), bedrock, 3);
        // What is inside the block is hurt; what stands on top of it is not.
        Zombie standing = zombie(level, 8.5, 64, 8.5), buried = zombie(level, 6.5, 63.2, 8.5);
        TestHost.tick(p.f_8924_, 1);
        assertEquals(standing.m_21233_(), standing.m_21223_());
        assertEquals(buried.m_21233_() - 1, buried.m_21223_());

        // Broken with a crying pickaxe (tier level 4) it drops nothing; with the astral miner it drops itself.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.CRYING_PICKAXE.get()));
        assertFalse(p.destroyBlock(far));
        BlockPos near = new BlockPos(-3, 64, -3);
        level.m_7731_(near, bedrock, 3);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.ASTRAL_MINER.get()));
        assertTrue(p.destroyBlock(near));
        assertEquals(List.of(near), level.m_45976_(ItemEntity.class, standing.m_20191_().m_82400_(20)).stream()
                .filter(e -> e.m_32055_().m_150930_(ModBlocks.CURSED_BEDROCK.get().m_5456_())).map(ItemEntity::m_20183_).toList());

        // The cloud sits on the removed block's centre; its box is flat, so a zombie above it is spared.
        List<CursedBreathCloud> clouds = level.m_45976_(CursedBreathCloud.class, standing.m_20191_().m_82400_(20));
        assertEquals(2, clouds.size());
        CursedBreathCloud cloud = clouds.stream().filter(c -> c.m_20185_() == -2.5).findFirst().orElseThrow();
        assertEquals(64.5, cloud.m_20186_());
        Zombie inside = zombie(level, -1.5, 64, -2.5), above = zombie(level, -2.5, 65.2, -2.5);
        TestHost.tick(p.f_8924_, 5);
        assertEquals(inside.m_21233_() - 6, inside.m_21223_());
        assertEquals(above.m_21233_(), above.m_21223_());
        assertEquals(2.5F - 5 * 2.5F / 200, cloud.m_19743_(), 1e-4);

        // An empty bottle near the cloud gives cursed essence and takes the cloud; away from any, nothing happens.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42590_, 2));
        p.useItem(InteractionHand.MAIN_HAND);
        assertTrue(cloud.m_213877_());
        assertEquals(1, p.m_21205_().m_41613_());
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, p.m_21205_().m_41613_());
        assertEquals(1, p.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == ItemRegistry.CURSED_ESSENCE.get())
                .mapToInt(ItemStack::m_41613_).sum());

        // The far cloud shrinks away before its 200 ticks end.
        TestHost.tick(p.f_8924_, 160);
        assertTrue(level.m_45976_(CursedBreathCloud.class, standing.m_20191_().m_82400_(20)).isEmpty());
    }
}
