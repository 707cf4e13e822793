// Stand-in for Minecraft's Item (not Mojang's code, with the Forge hooks the mod overrides): properties, food, use,
// tooltips and attribute modifiers per equipment slot.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final UUID f_41374_ = UUID.nameUUIDFromBytes("base attack damage".getBytes()); // BASE_ATTACK_DAMAGE_UUID
    public static final UUID f_41375_ = UUID.nameUUIDFromBytes("base attack speed".getBytes()); // BASE_ATTACK_SPEED_UUID
    private final int maxStackSize, maxDamage;
    private final Rarity rarity;
    private final FoodProperties food;

    public Item(Properties p) {
        maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; rarity = p.rarity; food = p.food;
    }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; } // getMaxStackSize
    public int m_41462_() { return maxDamage; } // getMaxDamage
    public boolean m_41465_() { return maxDamage > 0; } // canBeDepleted
    /**
     * Enchantments are ignored; Minecraft raises an enchanted common or uncommon item to rare and
     * a rare one to epic.
     */
    public Rarity m_41460_(ItemStack stack) { return rarity; } // getRarity
    public FoodProperties m_41473_() { return food; } // getFoodProperties
    public boolean m_41472_() { return food != null; } // isEdible
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return food; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(getDescriptionId()); } // getName

    /** Food is eaten when the player may eat; anything else does nothing. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) return InteractionResultHolder.m_19098_(stack);
        if (!player.m_36391_(food.m_38747_())) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    /**
     * Only the food level and saturation change: Minecraft's eating also plays sounds, applies
     * food effects and uses up the stack for non-player eaters too.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { // finishUsingItem: food feeds a player
        if (m_41472_() && entity instanceof Player p) {
            p.m_36324_().m_38707_(food.m_38744_(), food.m_38745_());
            if (!p.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return stack;
    }

    /**
     * Always 32 ticks for food; Minecraft gives fast food 16.
     */
    public int m_8105_(ItemStack stack) { return m_41472_() ? 32 : 0; } // getUseDuration
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; } // getUseAnimation
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); } // isFoil
    public boolean m_142522_(ItemStack stack) { return stack.m_41773_() > 0; } // isBarVisible
    public int m_142158_(ItemStack stack) { return Math.round(13 - stack.m_41773_() * 13F / maxDamage); } // getBarWidth
    /**
     * A fixed green, while Minecraft shifts the bar from green to red as durability runs out.
     */
    public int m_142159_(ItemStack stack) { return 0x55FF55; } // getBarColor
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; } // hurtEnemy
    public float m_8102_(ItemStack stack, BlockState state) { return 1; } // getDestroySpeed
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return HashMultimap.create(); } // getDefaultAttributeModifiers
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) { return false; }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; } // null: the material's

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        FoodProperties food;

        public Properties m_41487_(int size) { maxStackSize = size; return this; } // stacksTo
        public Properties m_41497_(Rarity r) { rarity = r; return this; } // rarity
        public Properties m_41486_() { fireResistant = true; return this; } // fireResistant
        public Properties m_41489_(FoodProperties f) { food = f; return this; } // food
        public Properties m_41499_(int d) { return maxDamage == 0 ? m_41503_(d) : this; } // defaultDurability
        public Properties m_41503_(int d) { maxDamage = d; maxStackSize = 1; return this; } // durability
    }
}
