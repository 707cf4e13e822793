/*
 * Defines a block whose m_7892_ override damages living entities on the server and whose removal
 * leaves a CursedBreathCloud at its center. canHarvestBlock limits harvesting to tiered tools of
 * an extreme tier level.
 */
package com.example.profound_curse.block;

import com.example.profound_curse.entity.CursedBreathCloud;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CursedBedrockBlock extends Block {

    public CursedBedrockBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(25000.0f, 3_600_000f)
                .m_60999_()
                .m_60918_(SoundType.f_56742_));
    }

    /**
     * Only a tiered tool whose tier level is at least Integer.MAX_VALUE - 1 can harvest this block.
     */
    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        ItemStack tool = player.m_21205_();
        if (tool.m_41720_() instanceof TieredItem tiered) {
            Tier tier = tiered.m_43314_();
            // The threshold is only compared, never added to, so it cannot overflow; only tiers
            // reporting Integer.MAX_VALUE - 1 or Integer.MAX_VALUE pass.
            return tier.m_6604_() >= Integer.MAX_VALUE - 1;
        }
        // Any held item that is not a TieredItem, including an empty hand, falls through to false.
        return false;
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!level.f_46443_ && entity instanceof LivingEntity le) {
            // f_19802_ is set to 0 right before each m_6469_ call, so whatever value it held
            // cannot carry into that call; the f_46443_ check keeps all of this on one side only.
            le.f_19802_ = 0;
            le.m_6469_(level.m_269111_().m_269425_(), 1.0f);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Compares m_60734_ of the old and new state, so a change that keeps the same value spawns
        // no cloud, and only a ServerLevel adds the entity. super runs after the cloud so its own
        // removal handling still happens.
        if (state.m_60734_() != newState.m_60734_() && level instanceof ServerLevel) {
            spawnLingeringCloud(level, pos);
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    /**
     * Spawns a shrinking CursedBreathCloud at the center of the removed block.
     */
    private static void spawnLingeringCloud(Level level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 0.5;
        double z = pos.m_123343_() + 0.5;
        float radius = 2.5F;

        CursedBreathCloud cloud = new CursedBreathCloud(level, x, y, z);
        cloud.m_19724_(ParticleTypes.f_123811_);
        cloud.m_19712_(radius);
        cloud.m_19734_(200); // 10 seconds duration
        // Order matters: m_19734_ sets 200 first, and the negative radius is then divided by what
        // m_19748_ reports. If that is the 200, each step subtracts 2.5 / 200 = 0.0125, taking the
        // radius to zero as the duration ends.
        cloud.m_19738_(-radius / (float) cloud.m_19748_());
        cloud.m_19740_(0);
        cloud.m_19714_(0x4A0000); // dark red color

        level.m_7967_(cloud);
    }
}
