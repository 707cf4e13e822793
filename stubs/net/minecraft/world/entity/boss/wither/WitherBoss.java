// Stand-in for Minecraft's WitherBoss (not Mojang's code): a monster with the wither's attributes.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); f_21364_ = 50; }

    public static AttributeSupplier.Builder m_31501_() { // createAttributes
        // Minecraft's wither also has a flying speed of 0.6, which is missing from this set.
        return DefaultAttributes.monster(300, 2, 0.6).m_22268_(Attributes.f_22277_, 40).m_22268_(Attributes.f_22284_, 4);
    }
}
