/*
 * Client-only Forge listener that hands every post-render event for a living entity to
 * ParadoxEngineLayer, which filters for players and draws the orbiting items.
 */
package com.example.profound_curse.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Paradox Engine 渲染层事件监听类（仅客户端）
 */
@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ParadoxEngineRenderHandler {
    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post event) {
        ParadoxEngineLayer.onRenderLivingPost(event);
    }
}
