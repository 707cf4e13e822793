// Stand-in for Minecraft's DamageTypes (not Mojang's code): the vanilla damage type keys the mod and the host use.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Each key here maps to a fixed type with armour and fire flags kept in a static map. Minecraft
 * instead loads damage types from data packs and marks armour-bypassing and fire damage by tags.
 */
public class DamageTypes {
    static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("damage_type"));

    public static final ResourceKey<DamageType> f_268464_ = key("mob_attack", false, false); // MOB_ATTACK
    public static final ResourceKey<DamageType> f_268534_ = key("mob_attack_no_aggro", false, false); // MOB_ATTACK_NO_AGGRO
    public static final ResourceKey<DamageType> f_268566_ = key("player_attack", false, false); // PLAYER_ATTACK
    public static final ResourceKey<DamageType> f_268511_ = key("arrow", false, false); // ARROW
    public static final ResourceKey<DamageType> f_268739_ = key("trident", false, false); // TRIDENT
    public static final ResourceKey<DamageType> f_268714_ = key("mob_projectile", false, false); // MOB_PROJECTILE
    public static final ResourceKey<DamageType> f_268428_ = key("sting", false, false); // STING
    public static final ResourceKey<DamageType> MAGIC = key("magic", true, false);
    public static final ResourceKey<DamageType> ON_FIRE = key("on_fire", true, true);
    public static final ResourceKey<DamageType> FREEZE = key("freeze", true, false);
    public static final ResourceKey<DamageType> GENERIC = key("generic", true, false);
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion", false, false);
    public static final ResourceKey<DamageType> WITHER = key("wither", true, false);

    private static ResourceKey<DamageType> key(String name, boolean bypassesArmor, boolean fire) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name));
        TYPES.put(key, new DamageType(name, bypassesArmor, fire));
        return key;
    }
}
