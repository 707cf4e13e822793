// Stand-in for Minecraft's StructureTemplate (not Mojang's code): block states by relative position, and the size.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    private BlockPos size = BlockPos.f_121853_;

    public BlockPos m_163801_() { return size; } // getSize

    // Host: puts a state at a relative position (non-negative); the size grows to hold it.
    public void setBlock(BlockPos relative, BlockState state) {
        blocks.put(relative.m_7949_(), state);
        size = new BlockPos(Math.max(size.m_123341_(), relative.m_123341_() + 1),
                Math.max(size.m_123342_(), relative.m_123342_() + 1), Math.max(size.m_123343_(), relative.m_123343_() + 1));
    }

    // placeInWorld: every block at pos + relative position.
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
            RandomSource random, int flags) {
        blocks.forEach((rel, state) -> level.m_7731_(pos.m_121955_(rel), state, flags));
        return true;
    }
}
