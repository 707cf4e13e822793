// Stand-in for Minecraft's Projectile (not Mojang's code): an owner, shooting along a direction, and the host's flight
// step for plain projectiles: move, and on touching a living entity post ProjectileImpactEvent and hit it unless the
// event skips it.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    private Entity owner;
    private UUID ownerId;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.owner = owner; ownerId = owner == null ? null : owner.m_20148_(); } // setOwner

    public Entity m_19749_() { // getOwner
        if (owner == null && ownerId != null)
            for (Entity e : m_9236_().getAllEntities()) if (e.m_20148_().equals(ownerId)) owner = e;
        return owner;
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(dir);
        m_146922_((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(dir.f_82480_, dir.m_165924_())));
    }

    /** Flies one tick; returns the living entity it struck, after the impact event let the hit through. */
    protected LivingEntity fly(double gravity) {
        m_20256_(m_20184_().m_82520_(0, -gravity, 0));
        LivingEntity struck = null;
        if (!m_9236_().f_46443_) {
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82369_(m_20184_()))) {
                if (e == m_19749_() || !e.m_6084_()) continue;
                ProjectileImpactEvent event = new ProjectileImpactEvent(this, new EntityHitResult(e));
                MinecraftForge.EVENT_BUS.post(event);
                if (event.getImpactResult() == ProjectileImpactEvent.ImpactResult.SKIP_ENTITY) continue;
                struck = e;
                break;
            }
        }
        move();
        return struck;
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Owner")) ownerId = UUID.fromString(tag.m_128461_("Owner")); }
    @Override protected void m_7380_(CompoundTag tag) { if (ownerId != null) tag.m_128359_("Owner", ownerId.toString()); }
}
