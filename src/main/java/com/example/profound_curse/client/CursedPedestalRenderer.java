package com.example.profound_curse.client;

import com.example.profound_curse.block.CursedPedestalBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * 诅咒基座渲染器
 * 在方块顶部悬浮展示物品，带旋转效果
 */
public class CursedPedestalRenderer implements BlockEntityRenderer<CursedPedestalBlockEntity> {

    public CursedPedestalRenderer(BlockEntityRendererProvider.Context ctx) {
    }

    @Override
    public void m_6922_(CursedPedestalBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // An empty pedestal returns before any push, so nothing needs popping.
        if (!blockEntity.hasItem()) return;

        ItemStack stack = blockEntity.getItem();
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

        poseStack.m_85836_();
        
        // 移动到方块中心上方
        poseStack.m_85837_(0.5, 1.25, 0.5);
        
        // 旋转效果
        float time = (blockEntity.m_58904_() != null ? blockEntity.m_58904_().m_46467_() % 180 : 0) + partialTick;
        // This is 2 degrees per game tick, a full turn every 180 ticks, so the game time is taken
        // modulo 180 and a large time keeps its fraction. Without a level, time is partialTick
        // alone and the item barely turns.
        float rotation = time * 2.0f; // 旋转速度
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation)); // Y轴旋转
        
        // 缩放（如果是方块，缩小一点）
        float scale = (stack.m_41720_() instanceof BlockItem) ? 0.5f : 0.7f;
        // Block items use 0.5 and other items 0.7. Scaling after the rotation leaves the spin axis
        // in place.
        poseStack.m_85841_(scale, scale, scale);

        itemRenderer.m_269128_(stack, ItemDisplayContext.NONE, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), 0);

        // Matches the push above.
        poseStack.m_85849_();
    }
}
