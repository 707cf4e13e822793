// Stand-in for Minecraft's SimpleContainer (not Mojang's code): used by the mod only as a recipe input type.
package net.minecraft.world;

public class SimpleContainer implements Container {
}
