/*
 * A piercing star projectile with four variants, chosen by index, that moves in a straight line by
 * its velocity each tick. On the server, each tick it sweeps along its path for living entities.
 * It hits each entity at most once, dealing variant-specific damage scaled from the owner's attack
 * damage, and spawns variant-coloured particles. The projectile is removed when the next position
 * is inside a solid block or when its age passes the configured lifetime. The variant and display
 * item are kept in synced entity data so clients see them, and they are written to and read from
 * saved data.
 */
package com.example.profound_curse.entity;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEntities;
import com.example.profound_curse.registry.ModParticles;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/**
 * A magical star projectile fired by the Astral Ripper.<br>
 * Has multiple type variants (fire/magic/lifesteal/freeze).<br>
 * Can pierce through multiple entities, each pierce triggering on-hit effects.
 */
public class AstralRipperProjectile extends Projectile {

    /**
     * Synced fields, so the client copy of the projectile knows which variant and item to render.
     */
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(AstralRipperProjectile.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<ItemStack> ITEM = SynchedEntityData.m_135353_(AstralRipperProjectile.class, EntityDataSerializers.f_135033_);

    // Vulnerability debuff key
    public static final String VULN_KEY = "profound_curse:ar_vuln";

    /* Particle options for different variants (from ModParticles) */
    public static final int VARIANT_COUNT = 4;
    /**
     * Indexed by variant, so the order must match PROJECTILE_ITEMS and the switch in
     * handlePierceHit. The array calls get() when the class initializes, so the class must not
     * load before these particle types are registered.
     */
    private static final ParticleOptions[] PARTICLE_OPTIONS = {
            ModParticles.ORANGE_STAR_DUST.get(),
            ModParticles.PINK_STAR_DUST.get(),
            ModParticles.PURPLE_STAR_DUST.get(),
            ModParticles.BLUE_STAR_DUST.get()
    };

    /* Item variants */
    private static final RegistryObject<Item>[] PROJECTILE_ITEMS = new RegistryObject[] {
            ItemRegistry.ASTRAL_PROJECTILE_1,
            ItemRegistry.ASTRAL_PROJECTILE_2,
            ItemRegistry.ASTRAL_PROJECTILE_3,
            ItemRegistry.ASTRAL_PROJECTILE_4
    };

    /** Entities already hit by this projectile (no same-target double hit) */
    private final Set<UUID> piercedEntities = new HashSet<>();

    /**
     * Used when the entity type builds the projectile, for example on load. The variant and item
     * then hold the defaults from m_8097_ until saved data or synced data overwrite them.
     */
    public AstralRipperProjectile(EntityType<? extends AstralRipperProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * The variant is wrapped into 0 to VARIANT_COUNT - 1 before it is stored.
     */
    public AstralRipperProjectile(Level level, Player shooter, int variant, ItemStack sourceStack) {
        super(ModEntities.ASTRAL_RIPPER_PROJECTILE.get(), level);
        // The owner set here is excluded from the hit search. It also supplies the attack damage
        // and receives lifesteal healing.
        this.m_5602_(shooter);
        // Modulo keeps the variant in range: variant 5 is stored and looked up as 1.
        this.f_19804_.m_135381_(VARIANT, variant % PROJECTILE_ITEMS.length);
        Item projItem = PROJECTILE_ITEMS[variant % PROJECTILE_ITEMS.length].get();
        this.f_19804_.m_135381_(ITEM, new ItemStack(projItem));
    }

    public int getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    public ItemStack getItem() {
        return this.f_19804_.m_135370_(ITEM);
    }

    /**
     * Runs from the base entity constructor before the shooter constructor body, which is why that
     * constructor can overwrite these defaults of variant 0 and an empty stack.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(VARIANT, 0);
        this.f_19804_.m_135372_(ITEM, ItemStack.f_41583_);
    }

    @Override
    public void m_8119_() {
        // Base tick runs first. The next position is then taken as the current position plus the
        // full velocity.
        super.m_8119_();

        Vec3 movement = this.m_20184_();

        // Rotate to match movement direction
        double nextX = this.m_20185_() + movement.f_82479_;
        double nextY = this.m_20186_() + movement.f_82480_;
        double nextZ = this.m_20189_() + movement.f_82481_;

        double horizDist = movement.m_165924_();
        // Yaw and pitch come from the velocity in degrees. Movement (1, 0, 1) gives yaw atan2(1,
        // 1) = 45 and pitch 0.
        this.m_146922_((float)(Math.atan2(movement.f_82479_, movement.f_82481_) * (180D / Math.PI)));
        this.m_146926_((float)(Math.atan2(movement.f_82480_, horizDist) * (180D / Math.PI)));

        if (!this.m_9236_().f_46443_) {
            // Trail particles
            spawnTrailParticles(movement);

            // Collision detection: try to hit entities
            AABB sweepBox = this.m_20191_()
                    .m_82369_(movement)
                    .m_82400_(0.5);
            List<LivingEntity> targets = this.m_9236_().m_6443_(LivingEntity.class, sweepBox,
                    e -> e != this.m_19749_() && e.m_6084_() && !piercedEntities.contains(e.m_20148_()));

            for (LivingEntity target : targets) {
                // The UUID is recorded before damage is dealt, so a target is never hit again on
                // later ticks even if it stays in the sweep box.
                piercedEntities.add(target.m_20148_());
                handlePierceHit(target);
                spawnHitParticles(target);
            }

            // Check block collision
            BlockPos nextBlock = BlockPos.m_274561_(nextX, nextY, nextZ);
            BlockState blockState = this.m_9236_().m_8055_(nextBlock);
            // The projectile is removed without moving into the block, because the return skips
            // the position update below.
            if (!blockState.m_60795_() && blockState.m_280296_()) {
                this.m_146870_();
                return;
            }
        }

        // Move forward
        this.m_6034_(nextX, nextY, nextZ);

        // Lifetime check
        if (!this.m_9236_().f_46443_ && this.f_19797_ > ModConfig.ASTRAL_RIPPER_PROJECTILE_LIFETIME.get()) {
            this.m_146870_();
        }
    }

    /**
     * Spawns star dust trail particles behind the projectile
     */
    private void spawnTrailParticles(Vec3 movement) {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        // getVariant() indexes the array directly, relying on the stored variant being 0 to 3.
        ParticleOptions particle = PARTICLE_OPTIONS[getVariant()];

        // 3 particles behind
        Vec3 back = movement.m_82541_().m_82490_(-0.15);
        for (int i = 0; i < 3; i++) {
            // Each of the three particles is sent on its own with count 1 and no spread, so the
            // random jitter of up to 0.1 per axis sets its position.
            sl.m_8767_(particle,
                    this.m_20185_() + back.f_82479_ + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    this.m_20186_() + back.f_82480_ + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    this.m_20189_() + back.f_82481_ + (this.f_19796_.m_188500_() - 0.5) * 0.2,
                    1, 0, 0, 0, 0.0);
        }
    }

    /**
     * Spawns star dust when piercing through entities (hit feedback)
     */
    private void spawnHitParticles(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel sl)) return;
        ParticleOptions particle = PARTICLE_OPTIONS[getVariant()];
        // Twelve particles burst at the target's mid-height, spread 0.3 horizontally and 0.5
        // vertically, with speed 0.08.
        sl.m_8767_(particle,
                target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
                12, 0.3, 0.5, 0.3, 0.08);
    }

    /**
     * Per-pierce attack, scaled from the owner's attack damage by configured multipliers.
     * Fire: damage + burning
     * Magic: magic damage + vulnerability stacking
     * Lifestealing: damage + heals the owner by a configured share of it
     * Freezing: freeze damage + full freeze
     */
    private void handlePierceHit(LivingEntity target) {
        Entity owner = this.m_19749_();
        // Without a player owner no damage is dealt. The target is still marked as pierced and hit
        // particles still appear.
        if (!(owner instanceof Player player)) return;

        // Uses the owner's current attack damage attribute, including active modifiers. With 10
        // attack damage and a multiplier of 1.5, the hit deals 15.
        float baseDamage = (float) player.m_21133_(Attributes.f_22281_);
        int variant = getVariant();

        switch (variant) {
            case 0 -> applyFireHit(player, target, baseDamage); // Fire
            case 1 -> applyMagicHit(player, target, baseDamage); // Magic
            case 2 -> applyLifestealHit(player, target, baseDamage); // Lifestealing
            case 3 -> applyFreezeHit(player, target, baseDamage); // Freezing
        }
    }

    /** Variant 0: Fire - scaled attack damage + 60 extra burning ticks */
    private void applyFireHit(Player player, LivingEntity target, float baseDamage) {
        float dmg = baseDamage * ModConfig.ASTRAL_RIPPER_FIRE_MULTIPLIER.get().floatValue();
        target.m_6469_(this.m_269291_().m_269387_(), dmg);
        // Adds 60 ticks (3 seconds) to whatever burning time the target already has, instead of
        // replacing it.
        target.m_7311_(target.m_20094_() + 60);
    }

    /** Variant 1: Magic - scaled magic damage + vulnerability stacking */
    private void applyMagicHit(Player player, LivingEntity target, float baseDamage) {
        float dmg = baseDamage * ModConfig.ASTRAL_RIPPER_MAGIC_MULTIPLIER.get().floatValue();
        target.m_6469_(this.m_269291_().m_269425_(), dmg);
        // Vulnerability stacking: one more stack per hit
        CompoundTag data = target.getPersistentData();
        // A missing key reads as 0, so the first hit stores 1 and each later hit adds one. The
        // count lives in the target's persistent data.
        int stacks = data.m_128451_(VULN_KEY) + 1;
        data.m_128405_(VULN_KEY, stacks);
    }

    /** Variant 2: Lifestealing - scaled attack damage + heals the owner by a share of it */
    private void applyLifestealHit(Player player, LivingEntity target, float baseDamage) {
        float dmg = baseDamage * ModConfig.ASTRAL_RIPPER_LIFESTEAL_MULTIPLIER.get().floatValue();
        target.m_6469_(this.m_269291_().m_269299_(this, player), dmg);
        // Healing is based on the scaled damage, not on what the target actually lost. Scaled
        // damage 12 with a share of 0.25 heals 3, even if the hit is blocked.
        player.m_5634_(dmg * ModConfig.ASTRAL_RIPPER_LIFESTEAL_PERCENT.get().floatValue());
    }

    /** Variant 3: Freezing - scaled freeze damage + full freeze */
    private void applyFreezeHit(Player player, LivingEntity target, float baseDamage) {
        float dmg = baseDamage * ModConfig.ASTRAL_RIPPER_FREEZE_MULTIPLIER.get().floatValue();
        target.m_6469_(this.m_269291_().m_269109_(), dmg);
        // Sets frozen ticks straight to the amount needed for a full freeze, whatever they were
        // before.
        target.m_146917_(target.m_146891_());
    }

    @Override
    protected void m_7378_(@Nonnull CompoundTag compound) {
        super.m_7378_(compound);
        // A missing Variant tag reads as 0. A missing Item tag leaves the stack at its current
        // value, which is empty by default.
        this.f_19804_.m_135381_(VARIANT, compound.m_128451_("Variant"));
        if (compound.m_128441_("Item")) {
            this.f_19804_.m_135381_(ITEM, ItemStack.m_41712_(compound.m_128469_("Item")));
        }
    }

    @Override
    protected void m_7380_(@Nonnull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Variant", this.f_19804_.m_135370_(VARIANT));
        ItemStack stack = this.f_19804_.m_135370_(ITEM);
        // An empty stack is not written, which is why loading checks for the Item tag first.
        if (!stack.m_41619_()) {
            compound.m_128365_("Item", stack.m_41739_(new CompoundTag()));
        }
    }

    @Nonnull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Clients build the entity from the standard add-entity packet. The variant and item
        // arrive afterward through synced data.
        return new ClientboundAddEntityPacket(this);
    }
}
