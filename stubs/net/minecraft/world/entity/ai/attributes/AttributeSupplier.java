// Stand-in for Minecraft's AttributeSupplier (not Mojang's code): the attributes an entity kind has, with base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public record AttributeSupplier(Map<Attribute, Double> bases) {
    public static Builder m_22244_() { return new Builder(); } // builder

    public static class Builder {
        private final Map<Attribute, Double> bases = new LinkedHashMap<>();

        public Builder m_22266_(Attribute attribute) { bases.put(attribute, attribute.m_22082_()); return this; } // add
        public Builder m_22268_(Attribute attribute, double base) { bases.put(attribute, base); return this; } // add
        public AttributeSupplier m_22265_() { return new AttributeSupplier(Map.copyOf(bases)); } // build
    }
}
