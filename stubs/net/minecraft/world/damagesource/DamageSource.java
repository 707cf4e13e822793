// Stand-in for Minecraft's DamageSource (not Mojang's code): a damage type, the entity that dealt it directly and the
// entity it is credited to.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity direct, causing;

    public DamageSource(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        this.type = new Holder<>(key, DamageTypes.TYPES.get(key));
        this.direct = direct;
        this.causing = causing;
    }

    public Holder<DamageType> m_269150_() { return type; } // typeHolder
    public DamageType m_269415_() { return type.value(); } // type
    public Entity m_7639_() { return causing; } // getEntity
    public boolean is(ResourceKey<DamageType> key) { return type.m_203565_(key); }

    @Override public String toString() { return "DamageSource(" + type.value().msgId() + ")"; }
}
