// Stand-in for Minecraft's ItemRenderer (not Mojang's code): finds item models and records every item drawn with the
// pose's translation and its light.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, ItemDisplayContext context, Vector3f at, int light, BakedModel model) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final ModelManager models;

    public ItemRenderer(ModelManager models) { this.models = models; }

    /**
     * Ignores level, entity and seed and applies no item overrides. It gives null where no model
     * JSON exists, while Minecraft falls back to its missing model.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) { // getModel
        return models.m_119422_(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(stack.m_41720_()), "inventory"));
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers,
                          int light, int overlay, BakedModel model) { // render
        // Only records the draw: buffers and overlay are ignored, and nothing is drawn.
        if (!stack.m_41619_()) drawn.add(new Drawn(stack, context, pose.m_85850_().m_252922_().getTranslation(new Vector3f()), light, model));
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers,
                          Level level, int seed) { // renderStatic
        m_115143_(stack, context, false, pose, buffers, light, overlay, m_174264_(stack, level, null, seed));
    }
}
