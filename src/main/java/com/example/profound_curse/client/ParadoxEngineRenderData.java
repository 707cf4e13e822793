package com.example.profound_curse.client;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

/**
 * Per-entity state of the Paradox Engine orbit, stepped once per game tick by ParadoxEngineLayer
 * and blended between prev and current values within a tick.
 */
public final class ParadoxEngineRenderData {

    /**
     * Keyed weakly by entity, so the data of an unloaded entity goes with it.
     */
    public static final Map<LivingEntity, ParadoxEngineRenderData> RENDER_DATA_MAP = new WeakHashMap<>();

    public int lastTick;
    public double dragX, dragY, dragZ;
    public float dragYaw, springYaw, velocity;
    public double dragCrouchOffset;

    public double prevDragX, prevDragY, prevDragZ;
    public float prevDragYaw, prevSpringYaw;
    public double prevDragCrouchOffset;

    /**
     * Starts at rest on the entity: the trailing point sits on it, both yaws at viewYaw, and the
     * current tick counts as already stepped.
     */
    public ParadoxEngineRenderData(float viewYaw, LivingEntity entity) {
        lastTick = entity.f_19797_;
        prevDragX = dragX = entity.m_20185_();
        prevDragY = dragY = entity.m_20186_();
        prevDragZ = dragZ = entity.m_20189_();
        prevDragYaw = dragYaw = viewYaw;
        prevSpringYaw = springYaw = viewYaw;
        prevDragCrouchOffset = dragCrouchOffset = entity.m_6047_() ? -0.5 : 0.0;
    }
}
