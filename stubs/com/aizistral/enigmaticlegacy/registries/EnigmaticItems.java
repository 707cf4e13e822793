// Replacement for Enigmatic Legacy (own code, written from the mod's calls): its items, set when items register.
package com.aizistral.enigmaticlegacy.registries;

import com.aizistral.enigmaticlegacy.items.ForbiddenFruit;
import net.minecraft.world.item.Item;

public class EnigmaticItems {
    public static Item CURSED_RING, CURSED_SCROLL, FABULOUS_SCROLL, AVARICE_SCROLL, TWISTED_HEART, ASTRAL_DUST, THE_CUBE,
            ASTRAL_BREAKER, COSMIC_SCROLL;
    public static ForbiddenFruit FORBIDDEN_FRUIT;
}
