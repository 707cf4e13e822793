// Stand-in for Minecraft's DefaultAttributes (not Mojang's code): the attribute set of each entity kind; mods add
// theirs through EntityAttributeCreationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.common.ForgeMod;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier m_22297_(EntityType<?> type) { // getSupplier
        if (!SUPPLIERS.containsKey(EntityType.PLAYER)) vanilla();
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for " + type);
        return s;
    }

    /** Every living entity has health, armour, toughness and Forge's swim speed and gravity. */
    public static AttributeSupplier.Builder living() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_)
                .m_22266_(ForgeMod.SWIM_SPEED.get()).m_22266_(ForgeMod.ENTITY_GRAVITY.get());
    }

    public static AttributeSupplier.Builder monster(double health, double damage, double speed) {
        return living().m_22268_(Attributes.f_22276_, health).m_22268_(Attributes.f_22281_, damage).m_22268_(Attributes.f_22279_, speed)
                .m_22266_(Attributes.f_22277_);
    }

    private static void vanilla() {
        put(EntityType.PLAYER, living().m_22268_(Attributes.f_22281_, 1).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_)
                .m_22266_(ForgeMod.ENTITY_REACH.get()).m_22266_(ForgeMod.BLOCK_REACH.get()).m_22265_());
        put(EntityType.WITHER, WitherBoss.m_31501_().m_22265_());
        // These sets hold only some of each mob's vanilla attributes. Minecraft's zombie, for one,
        // also has 2 armour and a follow range of 35, and its enderman a follow range of 64; here
        // these stay at the registered defaults of 0 and 32.
        put(EntityType.f_20497_, monster(20, 4, 0.25).m_22265_());
        put(EntityType.ENDERMAN, monster(40, 7, 0.3).m_22265_());
        put(EntityType.WARDEN, monster(500, 30, 0.3).m_22265_());
        put(EntityType.ZOMBIE, monster(20, 3, 0.23).m_22265_());
    }
}
