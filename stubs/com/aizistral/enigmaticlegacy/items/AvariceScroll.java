// Replacement for Enigmatic Legacy (own code, written from the mod's calls): the avarice scroll, a scroll curio; its
// tooltip makes ten separate two-argument addLocalizedString calls (the mod's tooltip mixin counts them).
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class AvariceScroll extends Item implements ICurioItem {
    private static final String K = "tooltip.enigmaticlegacy.avariceScroll";

    public AvariceScroll() { super(new Item.Properties().m_41487_(1)); }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) { // appendHoverText
        ItemLoreHelper.addLocalizedString(list, K + 1);
        ItemLoreHelper.addLocalizedString(list, K + 2);
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.void");
        ItemLoreHelper.addLocalizedString(list, K + 3);
        ItemLoreHelper.addLocalizedString(list, K + 4);
        ItemLoreHelper.addLocalizedString(list, K + 5);
        ItemLoreHelper.addLocalizedString(list, K + 6);
        ItemLoreHelper.addLocalizedString(list, K + 7);
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.void");
        ItemLoreHelper.addLocalizedString(list, K + 8);
    }
}
