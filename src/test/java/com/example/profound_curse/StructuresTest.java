/*
 * Tests the Nether structure placer and the cursed bedrock pillar feature. The templates they use
 * are filled by the test itself with one cursed bedrock block at REL, so a placement is detected
 * by finding that block at a spot plus REL. The placer acts once more than 20 ticks have passed
 * while enabled and puts four copies down once per seed. It records this in the Nether's saved
 * data, so a restarted world places nothing. A seed first seen without a template is marked and
 * not tried again. The pillar feature places only through a WorldGenRegion and only once the wx
 * template holds something.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** J24: StructurePlacer puts profound_curse:x into the Nether; the pillar feature places profound_curse:wx. */
class StructuresTest {
    static {
        TestHost.load();
    }

    /**
     * The four spots where placed() expects a copy: 999 blocks out along each horizontal axis, at
     * y = 128.
     */
    private static final BlockPos[] SPOTS = {new BlockPos(0, 128, 999), new BlockPos(0, 128, -999),
            new BlockPos(999, 128, 0), new BlockPos(-999, 128, 0)};
    /**
     * Offset of the single marked block inside each template; placed() adds it to every spot.
     */
    private static final BlockPos REL = new BlockPos(1, 2, 3);

    /** The world's template of id holds cursed bedrock at REL; returns the level. */
    private static ServerLevel template(ServerLevel level, String id) {
        // The block is set on the template object the level hands out for this id; later
        // placements in this level are expected to copy from that same object.
        StructureTemplate t = level.m_215082_().m_230359_(new ResourceLocation(Profound_curse.MODID, id));
        t.setBlock(REL, ModBlocks.CURSED_BEDROCK.get().m_49966_());
        return level;
    }

    private static long placed(ServerLevel level) {
        Block bedrock = ModBlocks.CURSED_BEDROCK.get();
        // Counts the spots whose offset block is cursed bedrock: 0 means no copy was placed, 4
        // means every copy was.
        return java.util.Arrays.stream(SPOTS).filter(s -> level.m_8055_(s.m_121955_(REL)).m_60734_() == bedrock).count();
    }

    @Test
    void placerPutsTheNetherStructureOnceForASeedAfterTwentyTicks() {
        // Each test builds its own server from a seed, because the placer tracks seeds and would
        // otherwise skip a seed already marked.
        MinecraftServer server = new MinecraftServer(24_001L);
        ServerLevel nether = template(server.m_129880_(Level.f_46429_), "x");
        // 20 ticks place nothing; the 21st places all four copies at once.
        TestHost.tick(server, 20);
        assertEquals(0, placed(nether));
        TestHost.tick(server, 1);
        assertEquals(4, placed(nether));
        // The Nether's saved data remembers it, so the world started again places nothing over what players changed.
        assertTrue(nether.m_8895_().save().m_128441_("profound_curse_structures"));
        MinecraftServer again = server.restart();
        nether = template(again.m_129880_(Level.f_46429_), "x");
        // 40 ticks is well past the 20-tick wait, yet nothing appears even though the template was
        // filled again.
        TestHost.tick(again, 40);
        assertEquals(0, placed(nether));
    }

    @Test
    void placerFollowsTheSwitchAndLeavesASeedWithoutTemplateAndTheFeatureNeedsARegionAndWx() {
        MinecraftServer server = new MinecraftServer(24_002L);
        ServerLevel nether = template(server.m_129880_(Level.f_46429_), "x");
        // With the switch off for 30 ticks nothing is placed; once it is on, a single tick places
        // all four, so turning the switch off delays placement instead of marking the seed.
        ModConfig.ENABLE_STRUCTURE.set(false);
        try {
            TestHost.tick(server, 30);
        } finally {
            ModConfig.ENABLE_STRUCTURE.set(true);
        }
        assertEquals(0, placed(nether));
        TestHost.tick(server, 1);
        assertEquals(4, placed(nether));

        // No template when the seed is first seen: it is marked all the same and not tried again.
        server = new MinecraftServer(24_003L);
        // 21 ticks pass before the template is filled, so the placer first meets this seed with
        // nothing to place; 20 more ticks after filling still place nothing.
        TestHost.tick(server, 21);
        nether = template(server.m_129880_(Level.f_46429_), "x");
        TestHost.tick(server, 20);
        assertEquals(0, placed(nether));

        // The feature is fetched from the registry by id and cast to its NoneFeatureConfiguration
        // type.
        @SuppressWarnings("unchecked")
        Feature<NoneFeatureConfiguration> pillar = (Feature<NoneFeatureConfiguration>) ForgeRegistries.FEATURES
                .getValue(new ResourceLocation(Profound_curse.MODID, "cursed_bedrock_pillar"));
        ServerLevel level = server.m_129783_();
        BlockPos origin = new BlockPos(40, 70, 40);
        WorldGenRegion region = new WorldGenRegion(level);
        // This call fails because wx has not been filled yet.
        assertFalse(pillar.m_142674_(new FeaturePlaceContext<>(region, origin, level.f_46441_, new NoneFeatureConfiguration())));
        template(level, "wx");
        // Passing the level itself rather than a WorldGenRegion fails even with wx filled, and the
        // target spot stays air.
        assertFalse(pillar.m_142674_(new FeaturePlaceContext<>(level, origin, level.f_46441_, new NoneFeatureConfiguration())));
        assertTrue(level.m_8055_(origin.m_121955_(REL)).m_60795_());
        // With a region and the filled template the feature succeeds, and the block shows up in
        // the level behind that region.
        assertTrue(pillar.m_142674_(new FeaturePlaceContext<>(region, origin, level.f_46441_, new NoneFeatureConfiguration())));
        assertEquals(ModBlocks.CURSED_BEDROCK.get(), level.m_8055_(origin.m_121955_(REL)).m_60734_());
    }
}
