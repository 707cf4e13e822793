// Stand-in for Forge's LivingEntityUseItemEvent (not Forge's code): Start may change the use duration; Finish carries
// the stack from before the use and the result.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

public class LivingEntityUseItemEvent extends LivingEvent {
    private final ItemStack item;
    private int duration;

    public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item, int duration) { super(entity); this.item = item; this.duration = duration; }

    public ItemStack getItem() { return item; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    @Cancelable
    public static class Start extends LivingEntityUseItemEvent {
        public Start(LivingEntity e, ItemStack item, int duration) { super(e, item, duration); }
    }

    public static class Finish extends LivingEntityUseItemEvent {
        private final ItemStack result;

        public Finish(LivingEntity e, ItemStack item, int duration, ItemStack result) { super(e, item, duration); this.result = result; }

        public ItemStack getResultStack() { return result; }
    }
}
