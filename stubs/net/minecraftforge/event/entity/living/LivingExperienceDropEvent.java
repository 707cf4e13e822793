// Stand-in for Forge's LivingExperienceDropEvent (not Forge's code).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingExperienceDropEvent extends LivingEvent {
    private int droppedExperience;

    /**
     * Forge's also keeps the attacking player and the original amount.
     */
    public LivingExperienceDropEvent(LivingEntity entity, int xp) { super(entity); this.droppedExperience = xp; }

    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int xp) { droppedExperience = xp; }
}
