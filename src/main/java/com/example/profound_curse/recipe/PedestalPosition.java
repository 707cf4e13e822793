/*
 * Eight stand offsets on the center's own layer, three blocks out along each axis and two along
 * each diagonal. ALL keeps declaration order, while ORDERED runs clockwise from NORTH as seen from
 * above.
 */
package com.example.profound_curse.recipe;

import net.minecraft.core.BlockPos;

public enum PedestalPosition {
    NORTH(0, 0, -3),
    SOUTH(0, 0, 3),
    EAST(3, 0, 0),
    WEST(-3, 0, 0),
    NORTHEAST(2, 0, -2),
    SOUTHEAST(2, 0, 2),
    SOUTHWEST(-2, 0, 2),
    NORTHWEST(-2, 0, -2);

    public final BlockPos offset;
    public static final PedestalPosition[] ALL = values();
    public static final PedestalPosition[] ORDERED = {
        NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, NORTHWEST
    };

    PedestalPosition(int x, int y, int z) {
        this.offset = new BlockPos(x, y, z);
    }
}
