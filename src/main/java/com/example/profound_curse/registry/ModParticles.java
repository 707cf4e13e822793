/*
 * Declares four particle types in the "profound_curse" namespace through a deferred register. Each
 * is a SimpleParticleType built with the same false flag when the registry fills it, so the four
 * differ only in registry name and handle.
 */
package com.example.profound_curse.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "profound_curse");

    /**
     * The string passed to register becomes the id path, giving "profound_curse:orange_star_dust".
     * The three lines below follow the same pattern.
     */
    public static final RegistryObject<SimpleParticleType> ORANGE_STAR_DUST = PARTICLE_TYPES.register("orange_star_dust", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> PINK_STAR_DUST = PARTICLE_TYPES.register("pink_star_dust", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> PURPLE_STAR_DUST = PARTICLE_TYPES.register("purple_star_dust", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> BLUE_STAR_DUST = PARTICLE_TYPES.register("blue_star_dust", () -> new SimpleParticleType(false));
}
