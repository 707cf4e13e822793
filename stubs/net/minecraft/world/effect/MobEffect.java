// Stand-in for Minecraft's MobEffect (not Mojang's code): a category, a colour and the attribute modifiers held while
// active (amount scaled by amplifier + 1); ticking and instant effects are done by the subclasses.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    /**
     * The colour argument is dropped and has no getter, while Minecraft keeps it and returns it
     * from getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) { this.category = category; }

    public MobEffectCategory m_19483_() { return category; } // getCategory
    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; } // isBeneficial
    public boolean m_8093_() { return false; } // isInstantenous
    public void m_6742_(LivingEntity entity, int amplifier) {} // applyEffectTick
    public boolean m_6584_(int duration, int amplifier) { return false; } // isDurationEffectTick
    /**
     * The strength factor is ignored, so an instant effect from a cloud acts in full here, while
     * Minecraft scales instant healing and damage by it.
     */
    public void m_19461_(LivingEntity target, int amplifier, double strength) { m_6742_(target, amplifier); } // applyInstantenousEffect

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { // addAttributeModifier
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, op));
        return this;
    }

    public void addModifiers(LivingEntity entity, int amplifier) {
        modifiers.forEach((attr, m) -> {
            AttributeInstance inst = entity.m_21051_(attr);
            if (inst == null) return;
            inst.m_22120_(m.m_22209_());
            inst.m_22118_(new AttributeModifier(m.m_22209_(), m.name(), m.m_22218_() * (amplifier + 1), m.m_22217_()));
        });
    }

    public void removeModifiers(LivingEntity entity) {
        modifiers.forEach((attr, m) -> { AttributeInstance inst = entity.m_21051_(attr); if (inst != null) inst.m_22120_(m.m_22209_()); });
    }
}
