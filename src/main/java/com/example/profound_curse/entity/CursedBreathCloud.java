package com.example.profound_curse.entity;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Cursed Breath area cloud
 * - Flat, ground-aligned effect area
 */
public class CursedBreathCloud extends AreaEffectCloud {
    
    /**
     * Duration 25 ticks at amplifier 0.
     */
    public CursedBreathCloud(Level level, double x, double y, double z) {
        super(level, x, y, z);
        // Instant damage effect
        this.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 25, 0));
    }
    
    @Override
    protected AABB m_142242_() {
        // Ground-aligned box spanning the radius horizontally, 0.5 blocks tall
        double r = this.m_19743_();
        // A square footprint with its bottom at the cloud's y: radius 3 covers a 6 by 6 area, so
        // the corners reach past the radius.
        return new AABB(
            this.m_20185_() - r, this.m_20186_(), this.m_20189_() - r,
            this.m_20185_() + r, this.m_20186_() + 0.5, this.m_20189_() + r
        );
    }
}
