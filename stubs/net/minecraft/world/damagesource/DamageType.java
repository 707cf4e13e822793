// Stand-in for Minecraft's DamageType (not Mojang's code): a message id and whether armour stops it or fire makes it.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, boolean bypassesArmor, boolean isFire) {}
