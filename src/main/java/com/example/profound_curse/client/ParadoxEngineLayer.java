/*
 * Draws each equipped orbiting item (Paradox Engine, Eternal Cake and the cube from the other mod)
 * circling a player after that player has rendered. Per-entity state in ParadoxEngineRenderData
 * advances at most once per game tick: a position that eases toward the player, a yaw that eases
 * or springs toward a position-based angle, and a crouch offset, each keeping its previous value.
 * Each frame interpolates those pairs with partialTick and spaces the items evenly on a ring
 * shifted by the drag gap, adding a sine bob and a spin.
 */
package com.example.profound_curse.client;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.EternalCake;
import com.example.profound_curse.item.ParadoxEngine;
import com.example.profound_curse.registry.ItemRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Paradox Engine 渲染层
 * 在玩家周围环绕 3D 悬浮显示佩戴的魔方模型
 * 
 * 由 ParadoxEngineLayer.onRenderLivingPost() 静态方法触发渲染
 */
public final class ParadoxEngineLayer {

    private static final ModelResourceLocation PARADOX_MODEL = new ModelResourceLocation(
            new ResourceLocation("profound_curse", "paradox_engine"), "inventory");
    private static final ModelResourceLocation ETERNAL_CAKE_MODEL = new ModelResourceLocation(
            new ResourceLocation("profound_curse", "eternal_cake"), "inventory");
    private static final ModelResourceLocation THE_CUBE_MODEL = new ModelResourceLocation(
            new ResourceLocation("enigmaticlegacy", "the_cube"), "inventory");
    private static final ResourceLocation THE_CUBE_ID = new ResourceLocation("enigmaticlegacy", "the_cube");

    private ParadoxEngineLayer() {}

    /**
     * Looks the item up in the player's Curios inventory; a player without one counts as not
     * wearing it.
     */
    private static boolean hasEquippedCurio(Player player, Item item) {
        LazyOptional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(player);
        if (opt.resolve().isEmpty()) return false;
        ICuriosItemHandler handler = opt.resolve().get();
        return !handler.findFirstCurio(item).isEmpty();
    }

    /**
     * index is the item's place on the ring and total the item count; total starts at 0 because
     * the count is known only after every check has run.
     */
    private record CubeEntry(ItemStack stack, ModelResourceLocation modelLoc, int index, int total) {}

    public static void onRenderLivingPost(RenderLivingEvent.Post event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Player player)) return;
        if (player.m_20145_()) return; // 隐身时不渲染

        // 收集所有佩戴的旋转方块
        List<CubeEntry> cubes = new ArrayList<>();
        int idx = 0;
        if (ParadoxEngine.isEquipped(player)) {
            cubes.add(new CubeEntry(new ItemStack(ItemRegistry.PARADOX_ENGINE.get()), PARADOX_MODEL, idx++, 0));
        }
        if (EternalCake.isEquipped(player)) {
            cubes.add(new CubeEntry(new ItemStack(ItemRegistry.ETERNAL_CAKE.get()), ETERNAL_CAKE_MODEL, idx++, 0));
        }
        Item theCubeItem = ForgeRegistries.ITEMS.getValue(THE_CUBE_ID);
        if (theCubeItem != null && hasEquippedCurio(player, theCubeItem)) {
            cubes.add(new CubeEntry(new ItemStack(theCubeItem), THE_CUBE_MODEL, idx++, 0));
        }
        if (cubes.isEmpty()) return;

        // 更新 total 数量
        int total = cubes.size();
        // Records cannot be changed, so each entry is rebuilt with the final count; with three
        // items, all three get total 3.
        cubes.replaceAll(e -> new CubeEntry(e.stack(), e.modelLoc(), e.index(), total));

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();
        float partialTick = event.getPartialTick();
        Minecraft mc = Minecraft.m_91087_();

        // 每 tick 更新渲染数据
        int tickCount = entity.f_19797_;
        double entityX = entity.m_20185_();
        double entityY = entity.m_20186_();
        double entityZ = entity.m_20189_();
        // 由实体水平坐标计算的角度，同时作为 springYaw 初始值
        float viewYaw = (float) Math.toDegrees(Math.atan2(entityZ, entityX));
        // viewYaw comes from the player's world X and Z, not from where they face: X 0, Z 10 gives
        // atan2(10, 0) = 90 degrees, so it changes as the player moves. The map keeps one state
        // object per entity across frames.
        ParadoxEngineRenderData data = ParadoxEngineRenderData.RENDER_DATA_MAP.computeIfAbsent(entity,
                e -> new ParadoxEngineRenderData(viewYaw, entity));

        // Rendering runs every frame, but the state only advances when the tick count changes, so
        // the easing speed does not depend on frame rate.
        if (tickCount != data.lastTick) {
            // 跨越大量 tick：一次性对齐，避免演生跟随
            if (Math.abs(tickCount - data.lastTick) > 5) {
                // A gap of more than 5 ticks snaps every value onto the player instead of letting
                // it slide over from a stale position.
                data.dragX = entityX;
                data.dragY = entityY;
                data.dragZ = entityZ;
                data.dragYaw = viewYaw;
                data.springYaw = viewYaw;
                data.velocity = 0;
                data.dragCrouchOffset = entity.m_6047_() ? -0.5 : 0.0;
            }

            // Previous values are saved before updating so the frame code can interpolate from
            // them.
            data.prevDragX = data.dragX;
            data.prevDragY = data.dragY;
            data.prevDragZ = data.dragZ;
            data.prevDragYaw = data.dragYaw;
            data.prevSpringYaw = data.springYaw;
            data.prevDragCrouchOffset = data.dragCrouchOffset;

            // 緩动跟随玩家位置
            double dragStrength = ModConfig.PE_RENDER_DRAG_STRENGTH.get();
            // Each tick closes a fixed fraction of the gap: with a drag strength of 0.5 and the
            // player 10 blocks away, the gap drops to 5, then 2.5.
            data.dragX += (entityX - data.dragX) * dragStrength;
            data.dragY += (entityY - data.dragY) * dragStrength;
            data.dragZ += (entityZ - data.dragZ) * dragStrength;

            // 蹲伏偏移跟定实体实时状态
            double targetCrouch = entity.m_6047_() ? -0.5 : 0.0;
            data.dragCrouchOffset += (targetCrouch - data.dragCrouchOffset) * dragStrength;

            // 平滑追踪 viewYaw
            float yawDiff = Mth.m_14177_(viewYaw - data.dragYaw);
            double rotSmooth = ModConfig.PE_RENDER_ROTATION_SMOOTHNESS.get();
            data.dragYaw += yawDiff * (float) rotSmooth;
            data.dragYaw = Mth.m_14177_(data.dragYaw);

            // 弹簧模型
            if (ModConfig.PE_RENDER_USE_SPRING.get()) {
                // Only the difference is wrapped, so springYaw itself can grow past 180 degrees.
                // Starting at rest 10 degrees behind, velocity becomes 6 and springYaw moves 6;
                // next tick velocity is 6 * 0.75 + 4 * 0.6 = 6.9, reaching 12.9 and overshooting,
                // which the 0.75 damping then pulls back.
                float springDiff = Mth.m_14177_(viewYaw - data.springYaw);
                data.velocity = data.velocity * 0.75f + springDiff * 0.6f;
                data.springYaw += data.velocity;
            } else {
                data.springYaw = viewYaw;
                data.velocity = 0;
            }
            data.lastTick = tickCount;
        }

        // 插值渲染参数
        float smoothedYaw = ModConfig.PE_RENDER_USE_SPRING.get()
                ? Mth.m_14179_(partialTick, data.prevSpringYaw, data.springYaw)
                : Mth.m_14189_(partialTick, data.prevDragYaw, data.dragYaw); // wrapped angles: the short way round

        // 玩家世界坐标（用于绝对定位）
        double lerpEntityX = Mth.m_14139_(partialTick, entity.f_19854_, entityX);
        double lerpEntityY = Mth.m_14139_(partialTick, entity.f_19855_, entityY);
        double lerpEntityZ = Mth.m_14139_(partialTick, entity.f_19856_, entityZ);

        // 演生位置（绝对）
        double lerpDragX = Mth.m_14139_(partialTick, data.prevDragX, data.dragX);
        double lerpDragY = Mth.m_14139_(partialTick, data.prevDragY, data.dragY);
        double lerpDragZ = Mth.m_14139_(partialTick, data.prevDragZ, data.dragZ);

        // These are offsets from the interpolated player position to the interpolated drag point;
        // when the player stops they shrink toward zero and the ring settles back around the
        // player.
        double dragRelX = lerpDragX - lerpEntityX;
        double dragRelY = lerpDragY - lerpEntityY;
        double dragRelZ = lerpDragZ - lerpEntityZ;

        double orbitRadius = ModConfig.PE_RENDER_ORBIT_RADIUS.get();
        double floatAmplitude = ModConfig.PE_RENDER_FLOAT_AMPLITUDE.get();
        double floatCycleTicks = ModConfig.PE_RENDER_FLOAT_CYCLE_TICKS.get();
        double verticalOffset = ModConfig.PE_RENDER_VERTICAL_OFFSET.get();
        float scale = ModConfig.PE_RENDER_SCALE.get().floatValue();
        float selfSpinSpeed = ModConfig.PE_RENDER_SELF_SPIN_SPEED.get().floatValue();

        // One full bob per floatCycleTicks: with 40, the phase reaches 2π at tick 40 and the items
        // rise and fall by floatAmplitude.
        double floatPhase = (tickCount + partialTick) * 2.0 * Math.PI / floatCycleTicks;
        double bob = Math.sin(floatPhase) * floatAmplitude;
        double crouchOff = Mth.m_14139_(partialTick, data.prevDragCrouchOffset, data.dragCrouchOffset);

        for (CubeEntry cube : cubes) {
            BakedModel model = mc.m_91304_().m_119422_(cube.modelLoc());
            // An item whose model is not found is skipped, while the others keep their spacing.
            if (model == null) continue;

            // 每个方块在环上均匀分布
            double angularOffset = 2.0 * Math.PI / cube.total() * cube.index();

            // Items sit 360/total degrees apart, e.g. 120 for three, and the ring turns 1.2
            // degrees per tick, a full lap every 300 ticks, on top of smoothedYaw.
            float timeOrbit = (tickCount + partialTick) * 1.2f;
            double totalAngle = Math.toRadians(timeOrbit + smoothedYaw) + angularOffset;

            double orbX = Math.cos(totalAngle) * orbitRadius + dragRelX;
            double orbZ = Math.sin(totalAngle) * orbitRadius + dragRelZ;
            double orbY = verticalOffset + bob + dragRelY + crouchOff;

            float selfSpin = (tickCount + partialTick) * selfSpinSpeed;

            poseStack.m_85836_();
            poseStack.m_85837_(orbX, orbY, orbZ);
            poseStack.m_85841_(scale, scale, scale);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(selfSpin));
            // After the spin, each item is turned by its orbit angle plus 90 degrees, then tilted
            // 15 degrees, before drawing.
            poseStack.m_252781_(Axis.f_252436_.m_252977_((float) Math.toDegrees(totalAngle) + 90.0f));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(15.0f));

            ItemRenderer itemRenderer = mc.m_91291_();
            itemRenderer.m_115143_(cube.stack(), ItemDisplayContext.HEAD,
                    false, poseStack, buffer, 15728880, OverlayTexture.f_118083_, model);

            poseStack.m_85849_();
        }
    }
}
