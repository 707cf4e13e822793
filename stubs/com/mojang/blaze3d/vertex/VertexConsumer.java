// Stand-in for Blaze3D's VertexConsumer (not Mojang's code): a buffer that knows the render type it was asked for.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.RenderType;

public interface VertexConsumer {
    RenderType renderType();
}
