// Stand-in for Minecraft's TranslatableContents (not Mojang's code): a translation key and its arguments, resolved
// through the en_us language files on the classpath.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Language;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) { this.key = key; this.args = args; }

    public String m_237508_() { return key; } // getKey

    @Override
    public String resolve() {
        String pattern = Language.get(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            int index = next;
            if (j > i + 1 && j < pattern.length() && pattern.charAt(j) == '$') { index = Integer.parseInt(pattern.substring(i + 1, j)) - 1; j++; }
            char conv = j < pattern.length() ? pattern.charAt(j) : ' ';
            if (conv == '%') { out.append('%'); i = j; continue; }
            if (conv != 's' && conv != 'd') { out.append(c); continue; }
            if (j == i + 1) next++;
            // A missing argument reads as empty here; Minecraft treats an out-of-range index as a
            // format error and shows the raw translated pattern.
            Object arg = index < args.length ? args[index] : "";
            out.append(arg instanceof FormattedText t ? t.getString() : String.valueOf(arg));
            i = j;
        }
        return out.toString();
    }
}
