// Stand-in for Minecraft's MobCategory (not Mojang's code).
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
