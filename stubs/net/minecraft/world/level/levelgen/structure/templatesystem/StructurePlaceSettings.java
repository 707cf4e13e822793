// Stand-in for Minecraft's StructurePlaceSettings (not Mojang's code): plain settings, no rotation or mirror.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
