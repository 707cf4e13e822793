/*
 * Places the structure template "profound_curse:wx" as a world-generation feature that takes no
 * configuration. On each call, m_142674_ loads the template through the ServerLevel behind the
 * generation region and pastes it at the feature origin. It returns true only when that paste is
 * made. A level that is not a WorldGenRegion, or a template whose m_163801_() equals
 * BlockPos.f_121853_, returns false and places no blocks.
 */
package com.example.profound_curse.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class CursedBedrockPillarFeature extends Feature<NoneFeatureConfiguration> {
    private static final ResourceLocation STRUCTURE_ID =
            new ResourceLocation("profound_curse", "wx");

    public CursedBedrockPillarFeature() {
        // The superclass constructor takes the configuration codec, and f_67815_ is passed because
        // this feature reads no settings.
        super(NoneFeatureConfiguration.f_67815_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Obtiene la región de generación y posición de origen
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        // Extrae el ServerLevel si lo hay
        if (level instanceof WorldGenRegion region) {
            ServerLevel serverLevel = region.m_6018_();
            // Carga la plantilla de estructura
            StructureTemplate template = serverLevel.m_215082_().m_230359_(STRUCTURE_ID);
            if (template.m_163801_().equals(BlockPos.f_121853_)) {
                return false;
            }
            // Coloca la estructura
            StructurePlaceSettings settings = new StructurePlaceSettings();
            // Both position arguments are the origin, with unmodified settings and the context's
            // random source.
            template.m_230328_(region, origin, origin,
                    settings, context.m_225041_(), 2);
            return true;
        }
        return false;
    }
}
