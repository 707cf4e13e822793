// Stand-in for Minecraft's ParticleType (not Mojang's code).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {}
}
