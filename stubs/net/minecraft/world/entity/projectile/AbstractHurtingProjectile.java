// Stand-in for Minecraft's fireball-like projectiles (not Mojang's code): speeds up by its power each tick and
// hurts the first living entity it strikes.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_; // xPower, yPower, zPower

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    public AbstractHurtingProjectile(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.FIREBALL, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
        f_36813_ = dx * 0.1; f_36814_ = dy * 0.1; f_36815_ = dz * 0.1;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20256_(m_20184_().m_82520_(f_36813_, f_36814_, f_36815_));
        LivingEntity hit = fly(0);
        if (hit != null) {
            hit.m_6469_(m_269291_().m_269036_(this, m_19749_()), 6);
            m_146870_();
        }
    }
}
