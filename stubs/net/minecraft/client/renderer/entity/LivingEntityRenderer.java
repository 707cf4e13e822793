// Stand-in for Minecraft's LivingEntityRenderer (not Mojang's code): draws its model with the entity's texture, then
// each added layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected final M model;
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        this.model = model;
    }

    public M m_7200_() { return model; } // getModel

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); } // addLayer

    /**
     * Minecraft applies pose transforms and model animation here, and skips layers for spectators;
     * this stub does neither. It also always passes 0 limb swing and head yaw to layers.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        RenderType type = new RenderType("entity_cutout_no_cull", m_5478_(entity), 0, 0);
        model.m_7695_(pose, buffers.m_6299_(type), light, m_115338_(entity, 0), 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers)
            layer.m_6494_(pose, buffers, light, entity, 0, 0, partialTick, entity.f_19797_ + partialTick, 0, entity.m_146909_());
    }

    public static int m_115338_(LivingEntity entity, float whiteness) { // getOverlayCoords: u white flash, v red when hurt
        return (int) (whiteness * 15) | (entity.f_20916_ > 0 || entity.m_21224_() ? 3 : 10) << 16;
    }
}
