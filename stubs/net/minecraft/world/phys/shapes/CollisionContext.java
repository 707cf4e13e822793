// Stand-in for Minecraft's CollisionContext (not Mojang's code): the shape query's context, a marker here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
