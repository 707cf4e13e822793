// Stand-in for Minecraft's Vanishable (not Mojang's code): a marker.
package net.minecraft.world.item;

public interface Vanishable {}
