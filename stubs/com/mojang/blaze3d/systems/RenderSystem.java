// Stand-in for Blaze3D's RenderSystem (not Mojang's code): keeps the bound shader textures and the blend switch.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static boolean blend;

    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures[unit] = texture; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
}
