// Replacement for Enigmatic Legacy (own code, written from the mod's calls): the forbidden fruit, eaten once per
// player (persistent flag "ConsumedForbiddenFruit").
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ForbiddenFruit extends Item {
    private static final String KEY = "ConsumedForbiddenFruit";

    public ForbiddenFruit() { // nutrition, saturation, always edible
        super(new Item.Properties().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38765_().m_38767_()));
    }

    public boolean haveConsumedFruit(Player player) { return SuperpositionHandler.getPersistentBoolean(player, KEY, false); }

    public void defineConsumedFruit(Player player, boolean consumed) { SuperpositionHandler.setPersistentBoolean(player, KEY, consumed); }

    public boolean canEat(Level level, Player player, ItemStack stack) { return !haveConsumedFruit(player); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        if (!canEat(level, player, stack)) return InteractionResultHolder.m_19100_(stack); // fail
        player.m_6672_(hand); // startUsingItem
        return InteractionResultHolder.m_19096_(stack); // consume
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { // finishUsingItem
        if (entity instanceof Player p) defineConsumedFruit(p, true);
        return super.m_5922_(stack, level, entity);
    }
}
