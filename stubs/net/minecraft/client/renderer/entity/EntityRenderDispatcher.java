// Stand-in for Minecraft's EntityRenderDispatcher (not Mojang's code): the entity renderers by type, the player skin
// renderers, and the camera's orientation (the local player's view).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final EntityRendererProvider.Context context;
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Map<String, PlayerRenderer> skins = new LinkedHashMap<>();

    public EntityRenderDispatcher(ItemRenderer itemRenderer) {
        context = new EntityRendererProvider.Context(itemRenderer);
        skins.put("default", new PlayerRenderer(context, false));
        skins.put("slim", new PlayerRenderer(context, true));
    }

    public Quaternionf m_253208_() { // cameraOrientation
        LocalPlayer p = Minecraft.m_91087_().f_91074_;
        return p == null ? new Quaternionf()
                : new Quaternionf().rotationYXZ((float) Math.toRadians(-p.m_146908_()), (float) Math.toRadians(p.m_146909_()), 0);
    }

    /** Host: the renderer drawing an entity (players use the default skin), or null. */
    public EntityRenderer<?> rendererFor(Entity entity) {
        return entity instanceof AbstractClientPlayer ? skins.get("default") : renderers.get(entity.m_6095_());
    }
}
