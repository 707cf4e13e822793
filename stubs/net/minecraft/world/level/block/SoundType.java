// Stand-in for Minecraft's SoundType (not Mojang's code): a block's sound set, kept as a marker.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(); // STONE
}
