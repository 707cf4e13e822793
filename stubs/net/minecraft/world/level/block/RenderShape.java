// Stand-in for Minecraft's RenderShape (not Mojang's code).
package net.minecraft.world.level.block;

public enum RenderShape {
    MODEL
}
