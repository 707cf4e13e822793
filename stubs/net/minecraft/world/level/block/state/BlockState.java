// Stand-in for Minecraft's BlockState (not Mojang's code): a block with property values; one instance per value set.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; } // getBlock
    public boolean m_60713_(Block other) { return block == other; } // is
    public boolean m_60795_() { return block == Blocks.AIR; } // isAir
    public boolean m_280296_() { return !m_60795_() && block.properties.canOcclude; } // isSolid

    /**
     * A property the state does not have gives null in this stub, unlike Minecraft, which throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); } // getValue

    /**
     * A value outside the property's possible values still yields a new interned state here, where
     * Minecraft throws.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + this);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.f_49792_.get(changed);
    }

    @Override
    public String toString() { return ForgeRegistries.BLOCKS.getKey(block) + "" + values; }
}
