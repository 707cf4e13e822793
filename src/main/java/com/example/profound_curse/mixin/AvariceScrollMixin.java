/*
 * Adds lines to the AvariceScroll tooltip at two fixed points inside its appendHoverText. This
 * happens only for a non-null level with f_46443_ set, and only when the player from
 * Minecraft.m_91087_().f_91074_ wears the Ancient Covenant Scroll. Each injector runs just before
 * a chosen call to the two-argument ItemLoreHelper.addLocalizedString. Its own line is therefore
 * appended directly ahead of the line that call adds.
 */
package com.example.profound_curse.mixin;

import com.aizistral.enigmaticlegacy.items.AvariceScroll;
import com.example.profound_curse.item.AncientCovenantScroll;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvariceScroll.class)
public abstract class AvariceScrollMixin {

    /**
     * Descriptor of the (List, String) overload only. Calls to other addLocalizedString overloads
     * are not counted by the ordinals below.
     */
    private static final String ADD_LOC_STR = "Lcom/aizistral/enigmaticlegacy/helpers/ItemLoreHelper;addLocalizedString(Ljava/util/List;Ljava/lang/String;)V";

    /**
     * ordinal 9 is the tenth matching call; one line is appended to the list as it stands at that
     * moment.
     */
    @Inject(
            method = "appendHoverText",
            at = @At(value = "INVOKE", target = ADD_LOC_STR, ordinal = 9, remap = false),
            remap = true
    )
    private void afterScroll1(ItemStack stack, Level level, List<Component> list, TooltipFlag context, CallbackInfo ci) {
        if(level == null || !level.f_46443_) {
            return;
        }

        Player player = Minecraft.m_91087_().f_91074_;
        if(player == null) {
            return;
        }

        if(!AncientCovenantScroll.isEquipped(player)) {
            return;
        }

        list.add(Component.m_237115_("tooltip.profound_curse.avarice_scroll_ancient_fortune"));
    }

    /**
     * ordinal 6 is the seventh matching call, earlier in the method than the other injector. Its
     * two lines keep the order drops, then beacon.
     */
    @Inject(
            method = "appendHoverText",
            at = @At(value = "INVOKE", target = ADD_LOC_STR, ordinal = 6, remap = false),
            remap = true
    )
    private void afterScroll6(ItemStack stack, Level level, List<Component> list, TooltipFlag context, CallbackInfo ci) {
        if(level == null || !level.f_46443_) {
            return;
        }

        Player player = Minecraft.m_91087_().f_91074_;
        if(player == null) {
            return;
        }

        if(!AncientCovenantScroll.isEquipped(player)) {
            return;
        }

        list.add(Component.m_237115_("tooltip.profound_curse.avarice_scroll_ancient_drops"));
        list.add(Component.m_237115_("tooltip.profound_curse.avarice_scroll_ancient_beacon"));
    }
}
