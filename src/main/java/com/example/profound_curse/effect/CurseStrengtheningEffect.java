/*
 * Beneficial mob effect that adds a flat 2 armor and half the base attack damage through attribute
 * modifiers, and heals its bearer on the server. Healing happens only on ticks where the duration
 * check returns true, which is every 60 ticks of remaining duration.
 */
package com.example.profound_curse.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class CurseStrengtheningEffect extends MobEffect {
    
    public CurseStrengtheningEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xFF6B0000); // Deep Crimson
        
        // Increase Armor
        this.m_19472_(Attributes.f_22284_,
                "6a7e8f9c-1a2b-3c4d-5e6f-7a8b9c0d1e2f", 
                2.0, 
                AttributeModifier.Operation.ADDITION);

        // Increase Attack Damage
        this.m_19472_(Attributes.f_22281_,
                "7b8f0a1d-2b3c-4d5e-6f7a-8b9c0d1e2f3a", 
                0.5, // 50% increase
                AttributeModifier.Operation.MULTIPLY_BASE);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Healing runs only on the server. With 20 max health and amplifier 1 the heal is 20 *
        // 0.05 * 2 = 2.0.
        if (!entity.m_9236_().f_46443_) {
            // 5% of max health per level on each effect tick (amplifier starts at 0)
            float healAmount = entity.m_21233_() * 0.05F * (amplifier + 1);
            entity.m_5634_(healAmount);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Apply every 3 seconds (60 ticks)
        return duration % 60 == 0;
    }
}
