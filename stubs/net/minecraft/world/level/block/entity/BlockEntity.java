// Stand-in for Minecraft's BlockEntity (not Mojang's code): type, position, state, level, save/load hooks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    private BlockState state;
    private Level level;
    public boolean changed; // set by m_6596_ (setChanged)

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos.m_7949_();
        this.state = state;
    }

    public BlockPos m_58899_() { return pos; } // getBlockPos
    public BlockState m_58900_() { return state; } // getBlockState
    public BlockEntityType<?> m_58903_() { return type; } // getType
    public Level m_58904_() { return level; } // getLevel
    public void m_6596_() { changed = true; } // setChanged

    protected void m_183515_(CompoundTag tag) { // saveAdditional: nothing of the base is saved
    }

    public void m_142466_(CompoundTag tag) { // load: nothing of the base is loaded
    }

    public final CompoundTag m_187482_() { // saveWithoutMetadata
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); } // getUpdateTag

    public Packet<ClientGamePacketListener> m_58483_() { return null; } // getUpdatePacket

    public void setLevel(Level level) { this.level = level; }

    public void setBlockState(BlockState state) { this.state = state; }
}
