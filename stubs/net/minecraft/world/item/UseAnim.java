// Stand-in for Minecraft's UseAnim (not Mojang's code).
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK, BLOCK, BOW, SPEAR }
