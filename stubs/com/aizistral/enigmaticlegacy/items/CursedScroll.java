// Replacement for Enigmatic Legacy (own code, written from the mod's calls): the cursed scroll, a scroll curio.
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CursedScroll extends Item implements ICurioItem {
    public CursedScroll() { super(new Item.Properties().m_41487_(1)); }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) { // appendHoverText
        for (int i = 1; i <= 4; i++) ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.cursed_scroll" + i);
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.void");
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.cursed_scroll_bearer");
    }
}
