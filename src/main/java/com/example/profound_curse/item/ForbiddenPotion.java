/*
 * An item drunk with UseAnim.DRINK that clears the True Notch Apple's consumed flag for the player
 * who drinks it. m_7203_ starts use only when canDrink finds, through the TrueNotchApple
 * registered as TRUE_NOTCH_APPLE, that the player has already eaten that apple. m_5922_ then calls
 * onConsumed, which writes the flag back to false and, for a server player, sends PacketSyncTNA.
 * The tooltip shows two lore lines when m_96638_ is true and a hold-shift hint otherwise.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.network.PacketSyncTNA;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ForbiddenPotion extends Item {
    public ForbiddenPotion() {
        super(new Properties().m_41497_(Rarity.EPIC).m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Use starts only for a player whose consumed flag reads true; otherwise the held stack
        // goes back through the other result holder and nothing starts.
        if (this.canDrink(level, player, stack)) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        } else {
            return InteractionResultHolder.m_19098_(stack);
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Non-player entities skip onConsumed entirely and leave the stack as it was.
        if (entity instanceof Player player) {
            this.onConsumed(level, player, stack);
            // When f_35937_ is set in the player's abilities, the m_41774_(1) call is skipped and
            // the stack keeps its count.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        // An emptied stack is swapped for a new Items.f_42590_ stack; a stack that still has items
        // is returned as is.
        return stack.m_41619_() ? new ItemStack(Items.f_42590_) : stack;
    }

    public boolean canDrink(Level level, Player player, ItemStack stack) {
        // The cast assumes the TRUE_NOTCH_APPLE entry is a TrueNotchApple; any other item there
        // throws ClassCastException.
        TrueNotchApple tna = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        return tna.haveConsumedFruit(player);
    }

    protected void onConsumed(Level level, Player player, ItemStack stack) {
        TrueNotchApple tna = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        // defineConsumedFruit writes both the client cache and persistent NBT, so
        // haveConsumedFruit reads false afterward on whichever side ran this.
        tna.defineConsumedFruit(player, false);
        // Only the server side sends the sync packet; a client-side call changes just its own
        // cache and data.
        if (player instanceof ServerPlayer sp) {
            PacketSyncTNA.syncTo(sp);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.forbidden_potion_1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.forbidden_potion_2");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
