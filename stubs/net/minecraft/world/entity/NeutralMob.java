// Stand-in for Minecraft's NeutralMob (not Mojang's code): marks mobs that are only angered when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {}
