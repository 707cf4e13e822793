// Replacement for Enigmatic Legacy (own code, written from the mod's calls): the cursed ring, a bound ring curio, kept on death.
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class CursedRing extends Item implements ICurioItem {
    public CursedRing() { super(new Item.Properties().m_41487_(1)); } // stacksTo

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) { // appendHoverText
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.cursedRing1");
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.void");
        for (int i = 2; i <= 10; i++) ItemLoreHelper.addLocalizedFormattedString(list, "tooltip.enigmaticlegacy.cursedRing" + i, ChatFormatting.DARK_RED);
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.void");
        ItemLoreHelper.addLocalizedString(list, "tooltip.enigmaticlegacy.eternallyBound1");
    }

    @Override
    public ICurio.DropRule getDropRule(SlotContext ctx, DamageSource source, int looting, boolean recentlyHit, ItemStack stack) {
        return ICurio.DropRule.ALWAYS_KEEP;
    }

    @Override
    public boolean canUnequip(SlotContext ctx, ItemStack stack) {
        return ctx.entity() instanceof Player p && SuperpositionHandler.canUnequipBoundRelics(p);
    }
}
