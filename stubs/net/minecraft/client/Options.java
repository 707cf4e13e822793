// Stand-in for Minecraft's client Options (not Mojang's code): the switches the mod reads.
package net.minecraft.client;

public class Options {
    public boolean f_92062_; // hideGui
}
