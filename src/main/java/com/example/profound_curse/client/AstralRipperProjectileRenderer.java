/*
 * Draws the flying projectile as its item's baked model, turned to follow the entity's
 * interpolated yaw and pitch, and builds its texture location from the projectile's variant
 * number.
 */
package com.example.profound_curse.client;

import com.example.profound_curse.entity.AstralRipperProjectile;
import com.example.profound_curse.registry.ItemRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * 星界撕裂者投射物渲染
 */
public class AstralRipperProjectileRenderer extends EntityRenderer<AstralRipperProjectile> {

    private final ItemRenderer itemRenderer;

    public AstralRipperProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(@Nonnull AstralRipperProjectile entity, float entityYaw, float partialTick,
                        @Nonnull PoseStack poseStack, @Nonnull MultiBufferSource bufferSource,
                        int packedLight) {
        ItemStack itemstack = entity.getItem();
        // In that case a fresh ASTRAL_RIPPER stack is used instead, so a model can still be looked
        // up and drawn.
        if (itemstack.m_41619_()) {
            itemstack = new ItemStack(ItemRegistry.ASTRAL_RIPPER.get());
        }

        BakedModel model = this.itemRenderer.m_174264_(itemstack, entity.m_9236_(), null, entity.m_19879_());

        // Every transform below sits between this push and the pop after drawing, so the rotation
        // and lift stay off the shared pose stack.
        poseStack.m_85836_();
        // 根据飞行方向旋转
        poseStack.m_252781_(Axis.f_252436_.m_252977_(
                Mth.m_14179_(partialTick, entity.f_19859_, entity.m_146908_()) - 90.0f));
        // Both angles blend the previous and current rotation by partialTick, so the model turns
        // smoothly between ticks; the -90 and -45 degree offsets are fixed on top of that.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(
                Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_()) - 45.0f));

        // 上移半个实体高度，以全亮度渲染物品模型
        poseStack.m_85837_(0.0, entity.m_20206_() * 0.5, 0.0);

        this.itemRenderer.m_115143_(itemstack, ItemDisplayContext.NONE, false, poseStack, bufferSource, 15728880, OverlayTexture.f_118083_, model);
        poseStack.m_85849_();
    }

    @Override
    @Nonnull
    public ResourceLocation m_5478_(@Nonnull AstralRipperProjectile entity) {
        // 按变体选择贴图
        int variant = entity.getVariant();
        // Variant numbers start at 0 but file names at 1: variant 0 maps to
        // astral_projectile_1.png, variant 2 to astral_projectile_3.png.
        return new ResourceLocation("profound_curse",
                "textures/item/astral_projectile_" + (variant + 1) + ".png");
    }
}
