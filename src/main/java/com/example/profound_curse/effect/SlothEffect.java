/*
 * Harmful mob effect that lowers max health by 10% of the total through an attribute modifier, so
 * 20 max health becomes 18.
 */
package com.example.profound_curse.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SlothEffect extends MobEffect {
    
    public SlothEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF4A1A3A);
        
        // Reduce Max Health by 10%
        this.m_19472_(Attributes.f_22276_,
                "c0d1e2f3-a4b5-6789-cdef-0123456789ab", 
                -0.10, 
                AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returning false means the per-tick hook never runs, so the attribute modifier is the
        // whole effect.
        return false;
    }
}
