// Stand-in for Minecraft's ItemDisplayContext (not Mojang's code): where an item model is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE, HEAD }
