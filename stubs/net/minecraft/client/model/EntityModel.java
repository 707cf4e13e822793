// Stand-in for Minecraft's EntityModel (not Mojang's code): no geometry; records each time it is drawn into a buffer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class EntityModel<T extends Entity> {
    public record Drawn(VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) { // renderToBuffer
        drawn.add(new Drawn(buffer, light, overlay, r, g, b, a));
    }
}
