// Stand-in for Minecraft's Font (not Mojang's code): every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int m_92852_(Component text) { return 6 * text.getString().length(); } // width
}
