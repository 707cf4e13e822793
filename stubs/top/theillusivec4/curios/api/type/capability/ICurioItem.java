// Replacement for the Curios API (own code, written from the mod's calls): hooks an item overrides to act as a curio.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquip(SlotContext ctx, ItemStack stack) { return true; }

    default boolean canUnequip(SlotContext ctx, ItemStack stack) { return true; }

    // the SlotContext forms hand on to the legacy forms, as older curios only override those
    default void onEquip(SlotContext ctx, ItemStack prevStack, ItemStack stack) { onEquip(ctx.identifier(), ctx.index(), ctx.entity(), stack); }

    default void onUnequip(SlotContext ctx, ItemStack newStack, ItemStack stack) { onUnequip(ctx.identifier(), ctx.index(), ctx.entity(), stack); }

    default void onEquip(String identifier, int index, LivingEntity entity, ItemStack stack) {}

    default void onUnequip(String identifier, int index, LivingEntity entity, ItemStack stack) {}

    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) { return HashMultimap.create(); }

    default boolean canEquipFromUse(SlotContext ctx, ItemStack stack) { return false; }

    default ICurio.DropRule getDropRule(SlotContext ctx, DamageSource source, int lootingLevel, boolean recentlyHit, ItemStack stack) { return ICurio.DropRule.DEFAULT; }
}
