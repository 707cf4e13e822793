// Stand-in for Minecraft's DamageSources (not Mojang's code): makes the damage sources the mod and the host deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Each call builds a new source, while Minecraft makes one shared instance for each source that
 * names no entity and returns it every time.
 */
public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource(DamageTypes.MAGIC, null, null); } // magic
    public DamageSource m_269387_() { return new DamageSource(DamageTypes.ON_FIRE, null, null); } // onFire
    public DamageSource m_269109_() { return new DamageSource(DamageTypes.FREEZE, null, null); } // freeze
    public DamageSource m_269341_() { return new DamageSource(DamageTypes.GENERIC, null, null); } // generic
    public DamageSource m_269299_(Entity projectile, LivingEntity owner) { return new DamageSource(DamageTypes.f_268714_, projectile, owner); } // mobProjectile
    public DamageSource m_269036_(Entity direct, Entity causing) { return new DamageSource(DamageTypes.EXPLOSION, direct, causing); } // explosion
    public DamageSource wither() { return new DamageSource(DamageTypes.WITHER, null, null); }
    public DamageSource playerAttack(Player p) { return new DamageSource(DamageTypes.f_268566_, p, p); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.f_268464_, mob, mob); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(DamageTypes.f_268511_, arrow, owner); }
}
