// Stand-in for Minecraft's ClientTooltipComponent (not Mojang's code): one measured tooltip line; Text is a line of text.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public interface ClientTooltipComponent {
    int m_142069_(Font font); // getWidth
    int m_142103_(); // getHeight
    void draw(GuiGraphics graphics, Font font, int x, int y);

    record Text(Component text) implements ClientTooltipComponent {
        public int m_142069_(Font font) { return font.m_92852_(text); }
        public int m_142103_() { return 10; }
        public void draw(GuiGraphics graphics, Font font, int x, int y) { graphics.m_280614_(font, text, x, y, -1, true); }
    }
}
