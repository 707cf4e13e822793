// Stand-in for Minecraft's SavedData (not Mojang's code): data kept in a level's data storage, written to the world's
// save only once it is marked dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    public void m_77762_() { dirty = true; } // setDirty
    public void m_77760_(boolean dirty) { this.dirty = dirty; } // setDirty(boolean)
    public boolean m_77764_() { return dirty; } // isDirty
}
