// Stand-in for Minecraft's Style (not Mojang's code): a text colour, or none.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color) {
    public static final Style f_131099_ = new Style(null); // EMPTY

    public Style m_131157_(ChatFormatting format) { return new Style(format); } // applyFormat
}
