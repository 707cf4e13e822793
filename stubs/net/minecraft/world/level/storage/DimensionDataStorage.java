// Stand-in for Minecraft's DimensionDataStorage (not Mojang's code): a level's saved data by name. Each saved entry's
// tag stands for its file in the world's save, which a world loaded again reads back.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private CompoundTag files = new CompoundTag();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) { // computeIfAbsent
        return (T) cache.computeIfAbsent(name, n -> files.m_128441_(n) ? load.apply(files.m_128469_(n)) : create.get());
    }

    /** Writes each entry marked dirty to its file; returns the files. */
    public CompoundTag save() {
        cache.forEach((name, data) -> {
            if (!data.m_77764_()) return;
            files.m_128365_(name, data.m_7176_(new CompoundTag()));
            data.m_77760_(false);
        });
        return files.m_6426_();
    }

    /** Reads the files of a world saved before. */
    public void load(CompoundTag saved) {
        files = saved.m_6426_();
    }
}
