// Stand-in for Minecraft's EntityDataSerializer (not Mojang's code): names the kind of a synced value.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {}
