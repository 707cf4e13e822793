// Stand-in for Forge's ForgeRegistries (not Forge's code): one registry per kind of content, kept by key. The loader
// fires registration in the order of ALL: blocks, then items, then the rest.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

public class ForgeRegistries {
    /**
     * Forge has no such list; here the static initialization order of the fields below fixes the
     * registration order, blocks first.
     */
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();
    /**
     * Only these twelve registries exist up front, while Forge defines many more; any other key
     * gets one made by byKey.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = make("recipe_type");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer");
    public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");

    private static <T> IForgeRegistry<T> make(String name) {
        IForgeRegistry<T> registry = new IForgeRegistry.Impl<>(ResourceKey.m_135788_(new ResourceLocation(name)));
        ALL.add(registry);
        return registry;
    }

    /** The registry under a key; registries no one has asked for before (the creative tabs) are made here. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (IForgeRegistry<?> r : ALL) if (r.getRegistryKey().location().equals(key.location())) return (IForgeRegistry<T>) r;
        return make(key.location().m_135815_());
    }
}
