// Stand-in for Minecraft's client (not Mojang's code): the singleton holding the client's player, level, font, window,
// gui and renderers; host steps for client setup, joining a world, drawing a frame and running particles.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int FULL_BRIGHT = 15728880;
    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public final Font f_91062_ = new Font(); // font
    public final Gui f_91065_ = new ForgeGui(this); // gui
    public final Options f_91066_ = new Options(); // options
    private final Window window = new Window();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer);
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    public final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public GuiGraphics frameGraphics; // the GUI drawn by the last frame
    public MultiBufferSource.Recording frameBuffers = new MultiBufferSource.Recording(); // the world buffers of the last frame

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance
    public Window m_91268_() { return window; } // getWindow
    public ModelManager m_91304_() { return modelManager; } // getModelManager
    public ItemRenderer m_91291_() { return itemRenderer; } // getItemRenderer
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher

    /** Host: client registration and setup on one mod's bus. */
    public void initClient(IEventBus modBus) {
        RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
        modBus.post(particles);
        particleProviders.putAll(particles.providers);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        renderers.entities.forEach((t, p) -> entityRenderDispatcher.renderers.put(t, p.create(entityRenderDispatcher.context)));
        renderers.blockEntities.forEach((t, p) -> blockEntityRenderers.put(t, p.create(new BlockEntityRendererProvider.Context())));
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.skins));
        modBus.post(new FMLClientSetupEvent());
    }

    /** Host: the client enters a level as the given player. */
    public void joinWorld(ClientLevel level, LocalPlayer player) {
        f_91073_ = level;
        f_91074_ = player;
        particles.clear();
        level.m_7967_(player);
    }

    /** Host: one frame; each entity with a renderer is drawn at its position (RenderLivingEvent around living ones), then the GUI. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderFrame(float partialTick) {
        frameBuffers = new MultiBufferSource.Recording();
        PoseStack pose = new PoseStack();
        for (Entity e : f_91073_.getAllEntities()) {
            EntityRenderer r = entityRenderDispatcher.rendererFor(e);
            if (r == null) continue;
            pose.m_85836_();
            pose.m_85837_(Mth.m_14139_(partialTick, e.f_19854_, e.m_20185_()), Mth.m_14139_(partialTick, e.f_19855_, e.m_20186_()),
                    Mth.m_14139_(partialTick, e.f_19856_, e.m_20189_()));
            float yaw = Mth.m_14179_(partialTick, e.f_19859_, e.m_146908_());
            if (!(e instanceof LivingEntity le)) r.m_7392_(e, yaw, partialTick, pose, frameBuffers, FULL_BRIGHT);
            else if (!MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(le, partialTick, pose, frameBuffers))) {
                r.m_7392_(le, yaw, partialTick, pose, frameBuffers, FULL_BRIGHT);
                MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(le, partialTick, pose, frameBuffers));
            }
            pose.m_85849_();
        }
        frameGraphics = new GuiGraphics(this);
        ((ForgeGui) f_91065_).render(frameGraphics, partialTick);
    }

    /** Host: draws one block entity through its registered renderer at its position, into frameBuffers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void renderBlockEntity(BlockEntity be, float partialTick) {
        BlockEntityRenderer r = blockEntityRenderers.get(be.m_58903_());
        BlockPos p = be.m_58899_();
        PoseStack pose = new PoseStack();
        pose.m_85837_(p.m_123341_(), p.m_123342_(), p.m_123343_());
        r.m_6922_(be, partialTick, pose, frameBuffers, FULL_BRIGHT, OverlayTexture.f_118083_);
    }

    /** Host: creates a particle through the provider registered for its type (the mod's types are their own options). */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle addParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        Particle p = ((ParticleProvider<T>) particleProviders.get(options)).m_6966_(options, f_91073_, x, y, z, xd, yd, zd);
        particles.add(p);
        return p;
    }

    /** Host: ticks every particle and drops the removed ones. */
    public void tickParticles() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(p -> p.removed);
    }
}
