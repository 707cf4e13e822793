// Stand-in for Minecraft's Mob (not Mojang's code): a target, an experience reward and a loot list dropped on death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public int f_21364_; // xpReward
    private LivingEntity target;
    public final List<ItemStack> loot = new ArrayList<>();

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public LivingEntity m_5448_() { return target; } // getTarget
    public void m_6710_(LivingEntity target) { this.target = target; } // setTarget
    @Override public int m_213860_() { return f_21364_; }

    public boolean m_7327_(Entity target) { // doHurtTarget
        return target.m_6469_(m_269291_().mobAttack(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    protected List<ItemStack> dropsOnDeath() {
        List<ItemStack> out = super.dropsOnDeath();
        for (ItemStack s : loot) out.add(s.m_41777_());
        return out;
    }
}
