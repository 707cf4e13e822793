/*
 * Registers two entity types in the "profound_curse" namespace through a deferred register and
 * gives one of them attributes. Each builder lambda runs only when the registry fills its entry,
 * and the RegistryObject returns the built type after that. The class listens on the mod bus,
 * where registerAttributes reads STRENGTHENED_WITHER, so that entry must exist before the
 * attribute event fires.
 */
package com.example.profound_curse.registry;

import com.example.profound_curse.entity.AstralRipperProjectile;
import com.example.profound_curse.entity.StrengthenedWitherEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "profound_curse");

    /**
     * Built with MobCategory.MONSTER, and the id passed to m_20712_ is the namespaced form of the
     * registry name "strengthened_wither".
     */
    public static final RegistryObject<EntityType<StrengthenedWitherEntity>> STRENGTHENED_WITHER =
            ENTITY_TYPES.register("strengthened_wither", () ->
                    EntityType.Builder.m_20704_(StrengthenedWitherEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.9f, 3.5f)
                            .m_20719_()
                            .m_20702_(10)
                            .m_20712_("profound_curse:strengthened_wither"));

    /**
     * Uses MobCategory.MISC and passes 0.25f for both values given to m_20699_.
     */
    public static final RegistryObject<EntityType<AstralRipperProjectile>> ASTRAL_RIPPER_PROJECTILE =
            ENTITY_TYPES.register("astral_ripper_projectile", () ->
                    EntityType.Builder.<AstralRipperProjectile>m_20704_(AstralRipperProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("profound_curse:astral_ripper_projectile"));

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Reuses the attribute set that WitherBoss.m_31501_() returns, finished by m_22265_(), so
        // the new type gets the same attributes as the WitherBoss builder.
        event.put(STRENGTHENED_WITHER.get(), WitherBoss.m_31501_().m_22265_());
    }
}
