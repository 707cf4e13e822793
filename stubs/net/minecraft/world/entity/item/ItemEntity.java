// Stand-in for Minecraft's ItemEntity (not Mojang's code): a dropped stack that falls unless it ignores gravity; the
// item's Forge hook onEntityItemUpdate runs first each tick and may skip the rest.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    public int pickupDelay, age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { return stack; } // getItem
    public void m_32060_() { pickupDelay = 10; } // setDefaultPickUpDelay

    @Override
    public void m_8119_() {
        if (!stack.m_41619_() && stack.m_41720_().onEntityItemUpdate(stack, this)) return;
        super.m_8119_();
        if (!m_20068_() && !m_20096_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        move();
        if (pickupDelay > 0) pickupDelay--;
        if (++age >= 6000) m_146870_();
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) { stack = ItemStack.m_41712_(tag.m_128469_("Item")); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128365_("Item", stack.m_41739_(new CompoundTag())); }
}
