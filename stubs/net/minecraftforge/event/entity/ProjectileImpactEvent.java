// Stand-in for Forge's ProjectileImpactEvent (not Forge's code): a listener may let the projectile pass the entity.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

public class ProjectileImpactEvent extends EntityEvent {
    private final HitResult hit;
    private ImpactResult result = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(Projectile projectile, HitResult hit) { super(projectile); this.hit = hit; }

    public HitResult getRayTraceResult() { return hit; }
    public void setImpactResult(ImpactResult r) { result = r; }
    public ImpactResult getImpactResult() { return result; }

    public enum ImpactResult { DEFAULT, SKIP_ENTITY, STOP_AT_CURRENT, STOP_AT_CURRENT_NO_DAMAGE }
}
