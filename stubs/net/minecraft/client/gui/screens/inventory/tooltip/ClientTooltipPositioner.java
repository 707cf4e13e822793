// Stand-in for Minecraft's ClientTooltipPositioner (not Mojang's code): places a tooltip box; DEFAULT sits at the
// cursor's upper right and moves to its left, or up, where the box would leave the screen.
package net.minecraft.client.gui.screens.inventory.tooltip;

import org.joml.Vector2i;
import org.joml.Vector2ic;

public interface ClientTooltipPositioner {
    ClientTooltipPositioner DEFAULT = (screenW, screenH, x, y, w, h) -> {
        int px = x + 12, py = y - 12;
        if (px + w > screenW) px = Math.max(x - 12 - w, 4);
        if (py + h + 3 > screenH) py = screenH - h - 3;
        return new Vector2i(px, py);
    };

    Vector2ic m_262814_(int screenW, int screenH, int x, int y, int w, int h); // positionTooltip
}
