package com.example.profound_curse.util;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class StackUtils {

    /**
     * Toma un ingrediente y devuelve una copia de cada uno de los posibles items
     * que lo satisfacen, con la cantidad fijada a 'count'.
     */
    public static List<ItemStack> expandWithCount(Ingredient ingredient, int count) {
        // A null ingredient, or one with no stacks, yields an immutable empty list.
        if (ingredient == null || ingredient.m_43908_().length == 0) {
            return List.of();
        }

        return Arrays.stream(ingredient.m_43908_())
                .map(stack -> {
                    // count is applied unchecked, so zero or negative values pass straight
                    // through.
                    ItemStack copy = stack.m_41777_();
                    copy.m_41764_(count);
                    return copy;
                })
                .collect(Collectors.toList());
    }
}
