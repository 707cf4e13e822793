// Stand-in for Minecraft's ServerLevelAccessor (not Mojang's code): server-side block access a structure writes through.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
    ServerLevel m_6018_(); // getLevel
    BlockState m_8055_(BlockPos pos); // getBlockState
    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock
}
