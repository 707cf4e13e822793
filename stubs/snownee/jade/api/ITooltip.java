// Replacement for the Jade API (own code, written from the mod's calls): the lines of the looked-at tooltip.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component line);
}
