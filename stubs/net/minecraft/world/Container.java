// Stand-in for Minecraft's Container (not Mojang's code): the recipe input type, a marker here.
package net.minecraft.world;

public interface Container {
}
