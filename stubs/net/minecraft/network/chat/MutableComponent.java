// Stand-in for Minecraft's MutableComponent (not Mojang's code).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    public MutableComponent(ComponentContents contents) { this.contents = contents; }

    public MutableComponent m_130940_(ChatFormatting format) { style = style.m_131157_(format); return this; } // withStyle
    public MutableComponent m_130948_(Style style) { this.style = style; return this; } // setStyle
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; } // append

    @Override public ComponentContents m_214077_() { return contents; }
    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }
    /**
     * Gives the plain text, where Minecraft's MutableComponent prints its contents, siblings and
     * style.
     */
    @Override public String toString() { return getString(); }
}
