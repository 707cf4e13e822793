// Replacement for Enigmatic Legacy (own code, written from the mod's calls): adds translatable tooltip lines.
package com.aizistral.enigmaticlegacy.helpers;

import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class ItemLoreHelper {
    public static void addLocalizedString(List<Component> list, String key) {
        list.add(Component.m_237110_(key));
    }

    /** The values are shown in the given format. */
    public static void addLocalizedString(List<Component> list, String key, ChatFormatting format, Object... values) {
        list.add(line(key, format, values));
    }

    /** The whole line, values included, is shown in the given format. */
    public static void addLocalizedFormattedString(List<Component> list, String key, ChatFormatting format, Object... values) {
        list.add(line(key, format, values).m_130940_(format));
    }

    private static MutableComponent line(String key, ChatFormatting format, Object... values) {
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) args[i] = Component.m_237113_(String.valueOf(values[i])).m_130940_(format);
        return Component.m_237110_(key, args);
    }
}
