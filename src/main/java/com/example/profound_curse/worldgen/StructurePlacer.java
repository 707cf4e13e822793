package com.example.profound_curse.worldgen;

import com.example.profound_curse.config.ModConfig;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the default Forge bus, where ServerTickEvent is fired.
 */
@Mod.EventBusSubscriber(modid = "profound_curse")
public class StructurePlacer {
    private static final ResourceLocation STRUCTURE_ID =
            new ResourceLocation("profound_curse", "x");
    /**
     * One placement 999 blocks from the origin along each horizontal axis, all at Y 128.
     */
    private static final BlockPos[] NETHER_POSITIONS = {
            new BlockPos(0, 128, 999),
            new BlockPos(0, 128, -999),
            new BlockPos(999, 128, 0),
            new BlockPos(-999, 128, 0)
    };
    /**
     * The worlds already processed, saved with the Nether so a restarted game does not place them
     * again.
     */
    private static class Placed extends SavedData {
        private final CompoundTag worlds;

        Placed(CompoundTag worlds) {
            this.worlds = worlds;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128365_("worlds", worlds);
            return tag;
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (!ModConfig.ENABLE_STRUCTURE.get()) return;
        // Only the START phase is handled, so the body runs at most once per server tick.
        if (event.side != LogicalSide.SERVER || event.phase != TickEvent.Phase.START) return;
        MinecraftServer server = event.getServer();
        if (server == null) return;
        // Esperar 20 ticks
        if (server.m_129921_() < 20) return;
        // Obtiene el ServerLevel del Nether
        ServerLevel nether = server.m_129880_(Level.f_46429_);
        // The processed seed is kept in this Nether's saved data, so it is not processed again,
        // not even after the game restarts.
        if (nether == null) return;
        // Identifica el mundo por su semilla
        UUID worldId = UUID.nameUUIDFromBytes(String.valueOf(nether.m_7328_()).getBytes());
        Placed placed = nether.m_8895_().m_164861_(tag -> new Placed(tag.m_128469_("worlds")),
                () -> new Placed(new CompoundTag()), "profound_curse_structures");
        // Si ya fue procesado, salimos
        if (placed.worlds.m_128471_(worldId.toString())) return;
        placed.worlds.m_128379_(worldId.toString(), true);
        placed.m_77762_();
        // Carga la plantilla
        StructureTemplate template = nether.m_215082_().m_230359_(STRUCTURE_ID);
        // The seed is marked before this check, so a missing template is not retried for it.
        if (template.m_163801_().equals(BlockPos.f_121853_)) return;
        // Coloca la estructura en las posiciones
        StructurePlaceSettings settings = new StructurePlaceSettings();
        for (BlockPos pos : NETHER_POSITIONS) {
            template.m_230328_(nether, pos, pos,
                    settings, nether.f_46441_, 2);
        }
    }
}
