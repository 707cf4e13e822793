// Stand-in for Minecraft's MultiBufferSource (not Mojang's code): hands out buffers by render type; Recording keeps
// every render type asked for.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    class Recording implements MultiBufferSource {
        public final List<RenderType> types = new ArrayList<>();

        public VertexConsumer m_6299_(RenderType type) {
            types.add(type);
            return () -> type;
        }
    }
}
