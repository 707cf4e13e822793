// Stand-in for Minecraft's RenderType (not Mojang's code): a named render setup with its texture and texture offsets.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture, float u, float v) {
    private static final RenderType CUTOUT = new RenderType("cutout", null, 0, 0);

    public static RenderType m_110463_() { return CUTOUT; } // cutout

    public static RenderType m_110436_(ResourceLocation texture, float u, float v) { // energySwirl
        return new RenderType("energy_swirl", texture, u, v);
    }
}
