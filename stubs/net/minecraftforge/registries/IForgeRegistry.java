// Stand-in for Forge's IForgeRegistry (not Forge's code): entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    void register(ResourceLocation key, V value);
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    boolean containsKey(ResourceLocation key);
    Collection<V> getValues();
    Collection<ResourceLocation> getKeys();

    class Impl<V> implements IForgeRegistry<V> {
        private final ResourceKey<Registry<V>> key;
        private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> byValue = new java.util.IdentityHashMap<>();

        Impl(ResourceKey<Registry<V>> key) { this.key = key; }

        @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

        @Override
        public void register(ResourceLocation id, V value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
            byId.put(id, value);
            byValue.put(value, id);
        }

        /**
         * An unknown id gives null in this stub, whereas Forge's registries that have a default
         * entry, such as blocks and items, return that default instead.
         */
        @Override public V getValue(ResourceLocation id) { return byId.get(id); }
        @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
        @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
        @Override public Collection<V> getValues() { return byId.values(); }
        @Override public Collection<ResourceLocation> getKeys() { return byId.keySet(); }
        @Override public Iterator<V> iterator() { return byId.values().iterator(); }
    }
}
