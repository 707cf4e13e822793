// Stand-in for Minecraft's ParticleRenderType (not Mojang's code): the sheet a particle is drawn with.
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("particle_sheet_translucent"); // PARTICLE_SHEET_TRANSLUCENT
}
