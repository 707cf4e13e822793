// Stand-in for Minecraft's AttributeMap (not Mojang's code): an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier, Runnable onChange) {
        // Every supplied attribute gets its instance here at once, while Minecraft creates
        // instances lazily on first lookup.
        supplier.bases().forEach((attr, base) -> instances.put(attr, new AttributeInstance(attr, base, onChange)));
    }

    public boolean m_22171_(Attribute attribute) { return instances.containsKey(attribute); } // hasAttribute
    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); } // getInstance
}
