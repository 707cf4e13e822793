package com.example.profound_curse.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Enhanced Wither Boss entity
 * - 600 HP.
 * - Spawns Wither Skeletons every 10 seconds below 50% HP.
 * - Applies Wither V to recently hurt living entities within 32 blocks.
 * - After 10 mins: Loses 10% Max HP every 5 seconds.
 */
public class StrengthenedWitherEntity extends WitherBoss {
    
    private static final String TAG_STRENGTHEN_TIME = "profound_curse:strength_time";
    /**
     * 12000 ticks.
     */
    private static final int TIME_LIMIT = 10 * 60 * 20; // 10 mins
    private static final int SKELETON_INTERVAL = 10 * 20; // 10 seconds
    private static final int DOOM_INTERVAL = 5 * 20; // 5 seconds
    private static final int DAMAGE_COOLDOWN = 10; // 0.5 seconds in ticks
    
    private boolean bypassingDamageCap = false;
    
    public StrengthenedWitherEntity(EntityType<? extends StrengthenedWitherEntity> type, Level level) {
        super(type, level);
        
        // Set default strengthened stats
        this.m_21051_(Attributes.f_22276_).m_22100_(600.0);
        this.m_21051_(Attributes.f_22281_).m_22100_(24.0);
        this.m_21051_(Attributes.f_22284_).m_22100_(10.0);
        
        // Health is refilled after raising max health. Otherwise it would remain at its previous
        // value.
        this.m_21153_(this.m_21233_());
        this.f_21364_ = 500;
        this.getPersistentData().m_128356_(TAG_STRENGTHEN_TIME, level.m_46467_());
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_9236_().m_5776_()) {
            return false;
        }
        // Apply 0.5s damage cooldown
        // If bypass flag is set, skip the cooldown check
        if (!this.bypassingDamageCap) {
            // When the bypass flag is set, neither the cooldown nor the hit cap applies.
            long gameTime = this.m_9236_().m_46467_();
            long lastDamage = this.getPersistentData().m_128454_("profound_curse:last_damage_tick");
            // Hits arriving within 10 ticks of the last accepted hit are dropped whole. Rejected
            // hits do not restart the window.
            if (gameTime - lastDamage < DAMAGE_COOLDOWN) {
                return false; 
            }
            // Cap single hit to 10%
            float maxHp = this.m_21233_();
            // With 600 max health one hit deals at most 60.
            float cap = maxHp * 0.1f;
            // The timestamp is stored before super runs, so the cooldown starts even if super
            // ignores the hit.
            amount = Math.min(amount, cap);
            
            // Update last damage time
            this.getPersistentData().m_128356_("profound_curse:last_damage_tick", gameTime);
        }
        
        // If passed filter, proceed with damage
        return super.m_6469_(source, amount);
    }
    
    @Override
    public void m_8107_() {
        super.m_8107_();
        
        if (this.m_9236_().m_5776_()) {
            return; 
        }
        
        // Ensure this runs ONLY if alive and server-side
        if (this.m_21224_()) {
            return;
        }

        if (!this.m_6084_()) {
            return;
        }

        long gameTime = this.m_9236_().m_46467_();
        long startTime = this.getPersistentData().m_128454_(TAG_STRENGTHEN_TIME);
        
        // 1. Wither Aura
        applyWitherAura();
        
        // 2. Summon Skeletons (< 50% HP)
        if (this.m_21223_() < this.m_21233_() * 0.5f) {
            long ticksSince = gameTime - startTime;
            // Exact modulo: skeletons appear every 200 ticks from the start time, only on that
            // exact tick and only while health is below half.
            if (ticksSince > 0 && ticksSince % SKELETON_INTERVAL == 0) {
                spawnSkeletons();
            }
        }
        
        // 3. Doom (After 10 mins: lose 10% Max HP every 5s)
        long elapsed = gameTime - startTime;
        if (elapsed > TIME_LIMIT) {
            // The first doom tick is at 12100 elapsed ticks.
            long doomTicks = elapsed - TIME_LIMIT;
            if (doomTicks > 0 && doomTicks % DOOM_INTERVAL == 0) {
                // 60 health per 100 ticks at 600 max. The floor of 1 means doom alone never kills.
                float doomDmg = this.m_21233_() * 0.10f;
                // Sets health directly, so the 10% hit cap does not apply
                this.m_21153_(Math.max(1.0f, this.m_21223_() - doomDmg));
            }
        }
    }
    
    private void applyWitherAura() {
        // Box extends 32 blocks from the boss's block position.
        AABB box = new AABB(this.m_20183_()).m_82400_(32.0);
        for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, box)) {
            // Skip the boss itself and entities not recently involved in combat
            if (entity == this || entity.f_20916_ <= 0 && entity.m_21225_() == null) {
                continue;
            }

            // Level V for 100 ticks, re-applied every tick while the condition holds.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100, 4, false, true));
        }
    }

    private void spawnSkeletons() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        LivingEntity currentTarget = this.m_5448_();
        BlockPos center = this.m_20183_();
        
        for (int i = 0; i < 3; i++) {
            // Creation can yield null, in which case that skeleton is skipped.
            WitherSkeleton skeleton = EntityType.f_20497_.m_20615_(serverLevel);
            if (skeleton != null) {
                // Buff Skeletons: HP, Attack, Armor
                skeleton.m_21051_(Attributes.f_22276_).m_22100_(skeleton.m_21172_(Attributes.f_22276_) * 2.0);
                skeleton.m_21153_(skeleton.m_21233_());
                skeleton.m_21051_(Attributes.f_22281_).m_22100_(skeleton.m_21172_(Attributes.f_22281_) * 2.0);
                skeleton.m_21051_(Attributes.f_22284_).m_22100_(skeleton.m_21172_(Attributes.f_22284_) * 2.0);

                // Permanent, hidden effect
                skeleton.m_7292_(new MobEffectInstance(MobEffects.f_19606_, -1, 0, false, false));
                
                // Each horizontal offset is nextInt(7) - 3, in the range -3 to 3.
                BlockPos spawnPos = center.m_7918_(this.m_217043_().m_188503_(7) - 3, 0, this.m_217043_().m_188503_(7) - 3);
                // Move up to the first non-solid block
                for (int dy = 0; dy < 10; dy++) {
                    // Climbs at most 9 blocks. If every checked block is solid, the original
                    // position is used.
                    BlockPos check = spawnPos.m_6630_(dy);
                    if (!serverLevel.m_8055_(check).m_280296_()) {
                        spawnPos = check;
                        break;
                    }
                }
                
                skeleton.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                if (currentTarget != null) {
                    skeleton.m_6710_(currentTarget);
                }
                serverLevel.m_7967_(skeleton);
            }
        }
    }
    
    public boolean isStrengthened() {
        return true;
    }
}
