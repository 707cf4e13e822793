// Stand-in for Minecraft's ServerLevel (not Mojang's code): a server-side level of the server, with its saved data;
// particles sent to clients are kept where a run can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    public record SentParticle(ParticleOptions type, double x, double y, double z, int count) {}

    private final MinecraftServer server;
    private final StructureTemplateManager structures = new StructureTemplateManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    public final List<SentParticle> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        super(dimension, false, seed);
        this.server = server;
    }

    public long m_7328_() { return seed; } // getSeed
    @Override public ServerLevel m_6018_() { return this; } // getLevel
    public StructureTemplateManager m_215082_() { return structures; } // getStructureManager
    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        sentParticles.add(new SentParticle(type, x, y, z, count));
        return count;
    }
}
