/*
 * Draws a cursed heart item above any StrengthenedWitherEntity on the client, once each time that
 * entity finishes rendering. It uses the pose stack and buffer source from the event. The static
 * handler is hooked onto the client event bus by the subscriber annotation, so nothing calls it
 * directly.
 */
package com.example.profound_curse.client;

import com.example.profound_curse.entity.StrengthenedWitherEntity;
import com.example.profound_curse.registry.ItemRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 强化凋零头顶诅咒之心渲染
 * - 在强化凋零头顶上方渲染一颗始终面向镜头的诅咒之心
 */
@Mod.EventBusSubscriber(modid = "profound_curse", value = Dist.CLIENT)
public class StrengthenedWitherHeartRenderer {

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        // Every other living entity returns here, so the heart is drawn only for this boss.
        if (!(event.getEntity() instanceof StrengthenedWitherEntity wither)) return;

        // A new stack is built every frame; it is only rendered and never kept.
        ItemStack heartStack = new ItemStack(ItemRegistry.CURSED_HEART.get());
        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();

        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();

        poseStack.m_85836_();
        // 顶在凋零Boss头顶上方
        poseStack.m_85837_(0.0, wither.m_20206_() + 0.5, 0.0);
        // The dispatcher-derived transform and the 1.5 scale come after the offset, so they act
        // about the raised point and the offset stays in unscaled units.
        poseStack.m_252781_(dispatcher.m_253208_());
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);

        itemRenderer.m_269128_(heartStack, ItemDisplayContext.NONE, 15728880,
                OverlayTexture.f_118083_, poseStack, buffer, wither.m_9236_(), 0);

        // Pairs with the call before the offset so these transforms do not carry over into
        // whatever the event's pose stack renders next.
        poseStack.m_85849_();
    }
}
