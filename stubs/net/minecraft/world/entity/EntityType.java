// Stand-in for Minecraft's EntityType (not Mojang's code): makes entities of one kind and knows their size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = vanilla("player", null, 0.6F, 1.8F);
    public static final EntityType<WitherSkeleton> f_20497_ = vanilla("wither_skeleton", WitherSkeleton::new, 0.7F, 2.4F); // WITHER_SKELETON
    public static final EntityType<WitherBoss> WITHER = vanilla("wither", WitherBoss::new, 0.9F, 3.5F);
    public static final EntityType<EnderMan> ENDERMAN = vanilla("enderman", EnderMan::new, 0.6F, 2.9F);
    public static final EntityType<Warden> WARDEN = vanilla("warden", Warden::new, 0.9F, 2.9F);
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 0.6F, 1.95F);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = vanilla("area_effect_cloud", AreaEffectCloud::new, 6F, 0.5F);
    public static final EntityType<AbstractArrow> ARROW = vanilla("arrow", AbstractArrow::new, 0.5F, 0.5F);
    public static final EntityType<ThrownTrident> TRIDENT = vanilla("trident", ThrownTrident::new, 0.5F, 0.5F);
    public static final EntityType<AbstractHurtingProjectile> FIREBALL = vanilla("fireball", AbstractHurtingProjectile::new, 1F, 1F);

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); } // create

    private final EntityFactory<T> factory;
    private final MobCategory category;
    public final float width, height;
    public final boolean fireImmune;
    private final String id;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune, String id) {
        this.factory = factory; this.category = category; this.width = width; this.height = height; this.fireImmune = fireImmune; this.id = id;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float w, float h) {
        // Every vanilla type made here gets MobCategory.MISC and is not fire immune. In Minecraft
        // the zombie, enderman, warden, wither skeleton and wither are MONSTER, and the last two
        // are fire immune, so LivingEntity's fire check here lets fire hurt them.
        EntityType<T> type = new EntityType<>(factory, MobCategory.MISC, w, h, false, "minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); } // create
    @Override public String toString() { return id; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); } // of
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; } // sized
        public Builder<T> m_20719_() { fireImmune = true; return this; } // fireImmune
        /**
         * This setter and the next ignore their argument, whereas Minecraft's builder keeps the
         * tracking range and update interval on the built type for sending entity updates to
         * clients.
         */
        public Builder<T> m_20702_(int range) { return this; } // clientTrackingRange
        public Builder<T> m_20717_(int interval) { return this; } // updateInterval
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, fireImmune, id); } // build
    }
}
