// Stand-in for Minecraft's NBT Tag (not Mojang's code): a compound or a list; plain values live inside CompoundTag.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_(); // copy
}
