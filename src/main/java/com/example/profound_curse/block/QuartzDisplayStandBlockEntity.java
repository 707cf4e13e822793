/*
 * Reuses CursedPedestalBlockEntity's single-item storage under its own block entity type, which
 * tryStartCrafting looks for around a pedestal when collecting stand positions.
 */
package com.example.profound_curse.block;

import com.example.profound_curse.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class QuartzDisplayStandBlockEntity extends CursedPedestalBlockEntity {

    public QuartzDisplayStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.QUARTZ_DISPLAY_STAND_BE.get(), pos, state);
    }
}
