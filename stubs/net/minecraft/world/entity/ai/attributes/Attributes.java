// Stand-in for Minecraft's Attributes (not Mojang's code): the vanilla attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health", 20, 1, 1024); // MAX_HEALTH
    public static final Attribute f_22277_ = register("generic.follow_range", 32, 0, 2048); // FOLLOW_RANGE
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0, 1024); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = register("generic.attack_damage", 2, 0, 2048); // ATTACK_DAMAGE
    public static final Attribute f_22283_ = register("generic.attack_speed", 4, 0, 1024); // ATTACK_SPEED
    public static final Attribute f_22284_ = register("generic.armor", 0, 0, 30); // ARMOR
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0, 0, 20); // ARMOR_TOUGHNESS

    /**
     * This registers into Forge's attribute registry, where Minecraft uses its built-in registry,
     * and it marks no attribute syncable, unlike Minecraft.
     */
    public static Attribute register(String name, double def, double min, double max) {
        Attribute attribute = new RangedAttribute("attribute.name." + name, def, min, max);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(name), attribute);
        return attribute;
    }
}
