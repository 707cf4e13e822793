// Stand-in for Minecraft's in-game Gui (not Mojang's code): counts the frames it has drawn.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft minecraft;
    protected int tickCount;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public int m_93079_() { return tickCount; } // getGuiTicks
}
