// Stand-in for Minecraft's SoundSource (not Mojang's code).
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, NEUTRAL, PLAYERS, BLOCKS }
