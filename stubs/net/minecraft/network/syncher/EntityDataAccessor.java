// Stand-in for Minecraft's EntityDataAccessor (not Mojang's code): the key of one synced value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
