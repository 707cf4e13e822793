// Stand-in for Minecraft's ClientGamePacketListener (not Mojang's code).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
