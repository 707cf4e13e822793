// Replacement for Enigmatic Legacy (own code, written from the mod's calls): the fabulous scroll, a scroll curio that
// lets its wearer fly for experience (EnigmaticLegacy's player tick); taking it off ends the flight.
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class FabulousScroll extends Item implements ICurioItem {
    public FabulousScroll() { super(new Item.Properties().m_41487_(1)); }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) { // appendHoverText
        for (int i = 1; i <= 3; i++) ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.fabulousScroll" + i);
    }

    @Override
    public void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) {
        if (ctx.entity() instanceof Player p && !p.m_7500_() && !p.m_5833_()) { // creative, spectator keep flight
            p.m_150110_().f_35936_ = false; // mayfly
            p.m_150110_().f_35935_ = false; // flying
            p.m_6885_(); // onUpdateAbilities
        }
    }
}
