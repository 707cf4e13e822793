// Stand-in for Minecraft's Feature (not Mojang's code): a placeable world feature.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public Feature(Codec<FC> codec) { // the codec is only a marker in the stand-in
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context); // place
}
