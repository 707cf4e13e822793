// Stand-in for Minecraft's arrow (not Mojang's code): falls slowly, and hurts the first living entity it strikes by
// 2 per block of speed, then is gone.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractArrow extends Projectile {
    public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    public AbstractArrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        LivingEntity hit = fly(0.05);
        if (hit != null) {
            hit.m_6469_(m_269291_().arrow(this, m_19749_()), (float) Math.ceil(2 * m_20184_().m_82553_()));
            m_146870_();
        }
    }
}
