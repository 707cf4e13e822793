// Stand-in for Minecraft's MobEffectInstance (not Mojang's code): an effect, ticks left (-1 lasts for ever) and an
// amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }

    public MobEffect m_19544_() { return effect; } // getEffect
    public int m_19557_() { return duration; } // getDuration
    public int m_19564_() { return amplifier; } // getAmplifier
    public boolean m_267577_() { return duration == -1; } // isInfiniteDuration

    /** Takes the other instance's amplifier when higher, or its duration when the amplifier is equal and it lasts longer. */
    public boolean m_19558_(MobEffectInstance other) { // update
        if (other.amplifier > amplifier) { amplifier = other.amplifier; duration = other.duration; return true; }
        if (other.amplifier == amplifier && !m_267577_() && (other.m_267577_() || other.duration > duration)) { duration = other.duration; return true; }
        return false;
    }

    /** One tick: the effect's tick when it asks for it, then one tick less. False once it has run out. */
    public boolean m_19552_(LivingEntity entity) { // tick
        if (duration == 0) return false;
        if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
        if (duration > 0) duration--;
        return duration != 0;
    }
}
