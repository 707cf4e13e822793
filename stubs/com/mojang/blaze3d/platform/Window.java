// Stand-in for Blaze3D's Window (not Mojang's code): the GUI-scaled screen size, set by the host.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth = 320, guiScaledHeight = 240;

    public int m_85445_() { return guiScaledWidth; } // getGuiScaledWidth
    public int m_85446_() { return guiScaledHeight; } // getGuiScaledHeight
}
