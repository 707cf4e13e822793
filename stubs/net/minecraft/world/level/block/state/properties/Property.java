// Stand-in for Minecraft's Property (not Mojang's code): a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    public abstract Collection<T> m_6908_(); // getPossibleValues

    @Override
    public String toString() { return name; }
}
