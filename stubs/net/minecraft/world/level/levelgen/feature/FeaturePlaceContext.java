// Stand-in for Minecraft's FeaturePlaceContext (not Mojang's code): level (m_159774_), origin (m_159777_),
// random (m_225041_) and config (m_159778_) of one placement.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record FeaturePlaceContext<FC extends FeatureConfiguration>(WorldGenLevel m_159774_, BlockPos m_159777_,
        RandomSource m_225041_, FC m_159778_) {
}
