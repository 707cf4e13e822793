// Stand-in for Minecraft's ParticleOptions (not Mojang's code).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_(); // getType
}
