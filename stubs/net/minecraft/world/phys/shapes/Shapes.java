// Stand-in for Minecraft's Shapes (not Mojang's code): union of shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) { // or
        List<AABB> boxes = new ArrayList<>(first.boxes);
        for (VoxelShape s : others) boxes.addAll(s.boxes);
        return new VoxelShape(boxes);
    }
}
