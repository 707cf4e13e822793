// Stand-in for Minecraft's AttributeInstance (not Mojang's code): base plus ADDITION, then MULTIPLY_BASE, then
// MULTIPLY_TOTAL modifiers, sanitised by the attribute. A modifier id may be applied once.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Runnable onChange;
    private double base;

    public AttributeInstance(Attribute attribute, double base, Runnable onChange) { this.attribute = attribute; this.base = base; this.onChange = onChange; }

    public double m_22115_() { return base; } // getBaseValue
    public void m_22100_(double value) { base = value; onChange.run(); } // setBaseValue

    public void m_22118_(AttributeModifier m) { // addTransientModifier
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        onChange.run();
    }

    /**
     * This does the same as adding a transient modifier, unlike Minecraft, which also records
     * permanent modifiers so they are saved with the entity.
     */
    public void m_22125_(AttributeModifier m) { m_22118_(m); } // addPermanentModifier
    public void m_22120_(UUID id) { if (modifiers.remove(id) != null) onChange.run(); } // removeModifier

    public double m_22135_() { // getValue
        double sum = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) sum += m.m_22218_();
        double value = sum;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += sum * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.m_22218_();
        return attribute.m_6740_(value);
    }
}
