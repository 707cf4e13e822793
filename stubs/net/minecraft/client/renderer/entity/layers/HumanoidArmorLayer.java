// Stand-in for Minecraft's HumanoidArmorLayer (not Mojang's code): draws each worn armour piece with its texture, the
// item's own (Forge's getArmorTexture) or else <namespace>:textures/models/armor/<material>_layer_<2 for legs, else 1>.png.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final M model;

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, M model) {
        super(parent);
        this.model = model;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every slot is drawn with the one model, with no dye tint, overlay layer, trim or glint.
        // Minecraft uses an inner model for legs and adds those passes.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = entity.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) continue;
            String texture = armor.getArmorTexture(stack, entity, slot, null);
            if (texture == null) {
                ResourceLocation name = new ResourceLocation(armor.m_40401_().m_6082_());
                texture = name.m_135827_() + ":textures/models/armor/" + name.m_135815_() + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
            }
            RenderType type = new RenderType("armor_cutout_no_cull", new ResourceLocation(texture), 0, 0);
            model.m_7695_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
    }
}
