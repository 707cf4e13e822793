// Stand-in for Minecraft's Screen (not Mojang's code): the shift key state, set by the host.
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public static boolean shiftDown;

    public static boolean m_96638_() { return shiftDown; } // hasShiftDown
}
