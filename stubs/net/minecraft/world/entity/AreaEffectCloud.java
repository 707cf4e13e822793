// Stand-in for Minecraft's AreaEffectCloud (not Mojang's code): after its wait time it lives for its duration,
// changes radius each tick, and every 5 ticks gives its effects to living entities inside its own box (each entity
// at most once per 20 ticks; instant effects act at once).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<LivingEntity, Integer> victims = new HashMap<>();
    private ParticleOptions particle;
    private float radius = 3, radiusPerTick;
    private int duration = 600, waitTime = 20, color;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) { super(type, level); }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    public void m_19724_(ParticleOptions p) { particle = p; } // setParticle
    /**
     * Only the radius is stored. The box keeps the entity type's width, while Minecraft resizes
     * the cloud to twice the radius.
     */
    public void m_19712_(float r) { radius = r; m_6034_(m_20185_(), m_20186_(), m_20189_()); } // setRadius
    public float m_19743_() { return radius; } // getRadius
    public void m_19734_(int d) { duration = d; } // setDuration
    public int m_19748_() { return duration; } // getDuration
    public void m_19738_(float r) { radiusPerTick = r; } // setRadiusPerTick
    public void m_19740_(int w) { waitTime = w; } // setWaitTime
    public void m_19714_(int c) { color = c; } // setFixedColor
    public void m_19716_(MobEffectInstance e) { effects.add(e); } // addEffect

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (f_19797_ >= waitTime + duration) { m_146870_(); return; }
        if (f_19797_ < waitTime) return;
        if (radiusPerTick != 0) m_19712_(radius + radiusPerTick);
        if (radius < 0.5F) { m_146870_(); return; }
        victims.values().removeIf(until -> until <= f_19797_);
        if (f_19797_ % 5 != 0) return;
        // Every living entity in the box is affected, with no check of its horizontal distance
        // from the centre against the radius, which Minecraft makes.
        for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_())) {
            if (victims.containsKey(e) || !e.m_6084_()) continue;
            victims.put(e, f_19797_ + 20);
            for (MobEffectInstance inst : effects) {
                if (inst.m_19544_().m_8093_()) inst.m_19544_().m_19461_(e, inst.m_19564_(), 0.5);
                else e.m_7292_(new MobEffectInstance(inst.m_19544_(), inst.m_19557_(), inst.m_19564_()));
            }
        }
    }

    @Override protected void m_8097_() {}
    /**
     * Only Radius and Duration are saved and loaded. Minecraft also keeps the wait time, effects,
     * colour and more.
     */
    @Override protected void m_7378_(CompoundTag tag) { radius = tag.m_128457_("Radius"); duration = tag.m_128451_("Duration"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128350_("Radius", radius); tag.m_128405_("Duration", duration); }
}
