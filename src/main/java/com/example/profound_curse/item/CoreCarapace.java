package com.example.profound_curse.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Fire-resistant, unstackable item whose dropped entity ignores gravity.
 */
public class CoreCarapace extends Item {

    public CoreCarapace() {
        super(new Properties().m_41486_().m_41487_(1)); // fireRes, 1 stack
    }

    /** Dropped item floats: gravity is disabled every tick. */
    @Override
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        entity.m_20242_(true);
        // Returning false lets the normal item-entity update run after this hook. Returning true
        // would skip it.
        return false;
    }
}
