// Stand-in for Minecraft's BlockHitResult (not Mojang's code).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, BlockPos pos) { super(location); this.pos = pos; }
}
