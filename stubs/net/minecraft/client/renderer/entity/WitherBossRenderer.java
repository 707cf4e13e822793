// Stand-in for Minecraft's WitherBossRenderer (not Mojang's code): draws a wither with the wither texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;

public class WitherBossRenderer extends LivingEntityRenderer<WitherBoss, EntityModel<WitherBoss>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/wither/wither.png");

    public WitherBossRenderer(EntityRendererProvider.Context context) { super(context, new EntityModel<>()); }

    @Override
    public ResourceLocation m_5478_(WitherBoss wither) { return TEXTURE; }
}
