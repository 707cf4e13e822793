// Stand-in for Minecraft's EntityRenderer (not Mojang's code): draws an entity and names its texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light); // render

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation
}
