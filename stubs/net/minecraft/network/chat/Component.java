// Stand-in for Minecraft's Component (not Mojang's code): contents, a style and appended siblings.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
    ComponentContents m_214077_(); // getContents
    Style m_7383_(); // getStyle
    List<Component> m_7360_(); // getSiblings

    @Override
    default String getString() {
        StringBuilder out = new StringBuilder(m_214077_().resolve());
        for (Component sibling : m_7360_()) out.append(sibling.getString());
        return out.toString();
    }

    static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text)); } // literal
    static MutableComponent m_237115_(String key) { return new MutableComponent(new TranslatableContents(key)); } // translatable
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); } // translatable
}
