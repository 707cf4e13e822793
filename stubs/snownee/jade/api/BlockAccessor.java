// Replacement for the Jade API (own code, written from the mod's calls): what is known of the looked-at block, plus the server data written for it.
package snownee.jade.api;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public record BlockAccessor(Player getPlayer, Level getLevel, BlockPos getPosition, BlockState getBlockState,
        BlockEntity getBlockEntity, CompoundTag getServerData) {
    public Block getBlock() { return getBlockState.m_60734_(); }
}
