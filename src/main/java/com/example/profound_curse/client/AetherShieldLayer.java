/*
 * Draws a scrolling, half-transparent shield texture over a player when the player is visible,
 * wears CURSED_AETHER armor in every armor slot and CursedAetherHUD reports a shield above zero.
 * It draws the parent renderer's own model a second time with the shield texture, so the overlay
 * follows the same pose.
 */
package com.example.profound_curse.client;

import com.example.profound_curse.event.CursedAetherHUD;
import com.example.profound_curse.registry.ModArmorMaterials;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * 以太护盾渲染层
 * 为玩家穿戴完整的以太纪元套装且当前护盾值 > 0 时，
 * 在玩家模型外叠加一层半透明护盾纹理，产生包裹感。
 */
public class AetherShieldLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    /** 护盾叠加纹理 */
    private static final ResourceLocation SHIELD_TEXTURE = new ResourceLocation(
            "profound_curse", "textures/models/misc/aether_shield_aura.png");

    /** 护盾模型（复用玩家原版模型，仅换纹理） */
    private final PlayerModel<AbstractClientPlayer> model;

    /**
     * The model is taken from the parent renderer rather than built anew, so the overlay uses
     * whatever pose that renderer has already set for the frame.
     */
    public AetherShieldLayer(LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
        // 复用玩家模型
        this.model = renderer.m_7200_();
    }

    /**
     * Both texture offsets grow by 0.01 per unit of ageInTicks, e.g. 1.5 at 150, so the texture
     * drifts diagonally while the shield is up.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                        AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // 隐身时不渲染
        if (player.m_20145_()) return;

        // 必须穿戴完整套装
        if (!hasFullSet(player)) return;

        // 护盾值必须 > 0
        int shield = CursedAetherHUD.getShield(player);
        // A zero or negative shield hides the overlay, so it disappears as soon as the shield is
        // drained.
        if (shield <= 0) return;

        // 半透明叠加层：纹理随时间偏移，制造流动感
        VertexConsumer vertexConsumer = bufferSource.m_6299_(
                RenderType.m_110436_(SHIELD_TEXTURE, ageInTicks * 0.01f, ageInTicks * 0.01f));

        // 透明度 0.8 —— 半透明流动包裹感
        this.model.m_7695_(poseStack, vertexConsumer, packedLight,
                LivingEntityRenderer.m_115338_(player, 0.0f), 1.0f, 1.0f, 1.0f, 0.8f);
    }

    /** 检查玩家是否穿戴古宙以太纪元完整套装 */
    private static boolean hasFullSet(AbstractClientPlayer player) {
        // Only slots typed as armor are checked; an armor slot holding no ArmorItem, an empty one
        // included, or armor of another material fails the set.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
            ItemStack stack = player.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor)) return false;
            if (armor.m_40401_() != ModArmorMaterials.CURSED_AETHER) return false;
        }
        return true;
    }
}
