/*
 * Renderer for the strengthened wither that adds nothing of its own: the constructor hands the
 * context straight to the vanilla WitherBossRenderer.
 */
package com.example.profound_curse.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WitherBossRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 强化凋零渲染器
 * 直接使用原版 WitherBossRenderer（官方模型）
 */
@OnlyIn(Dist.CLIENT)
public class StrengthenedWitherRenderer extends WitherBossRenderer {

    public StrengthenedWitherRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
