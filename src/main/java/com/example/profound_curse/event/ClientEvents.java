/*
 * Client-side registration on the mod bus. It attaches the aether shield layer to each player skin
 * renderer and binds renderers for the pedestal block entities and the two custom entities. It
 * sets block render layers during client setup and wires the four star dust particle types to one
 * provider factory.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.client.AetherShieldLayer;
import com.example.profound_curse.client.AstralRipperProjectileRenderer;
import com.example.profound_curse.client.CursedPedestalRenderer;
import com.example.profound_curse.client.StarDustParticle;
import com.example.profound_curse.client.StrengthenedWitherRenderer;
import com.example.profound_curse.registry.ModBlocks;
import com.example.profound_curse.registry.ModEntities;
import com.example.profound_curse.registry.ModParticles;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * With value = Dist.CLIENT, these handlers are registered only on the physical client, which keeps
 * the client renderer classes off a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Each skin model has its own renderer, so the layer is added once per skin to cover every
        // player model.
        for (String skin : event.getSkins()) {
            var renderer = event.getSkin(skin);
            if (renderer instanceof PlayerRenderer pr) {
                pr.m_115326_(new AetherShieldLayer(pr));
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlocks.CURSED_PEDESTAL_BE.get(), CursedPedestalRenderer::new);
        // Both block entity types share one renderer class, so any change to it affects both
        // blocks.
        event.registerBlockEntityRenderer(ModBlocks.QUARTZ_DISPLAY_STAND_BE.get(), CursedPedestalRenderer::new);
        event.registerEntityRenderer(ModEntities.STRENGTHENED_WITHER.get(), StrengthenedWitherRenderer::new);
        event.registerEntityRenderer(ModEntities.ASTRAL_RIPPER_PROJECTILE.get(), AstralRipperProjectileRenderer::new);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The render layer calls are queued to run on the main thread rather than in the parallel
        // setup phase.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CURSED_PEDESTAL.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.QUARTZ_DISPLAY_STAND.get(), RenderType.m_110463_());
        });
    }

    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // The four colors use the same provider constructor, each bound to the sprite set
        // registered for its particle type.
        event.registerSpriteSet(ModParticles.ORANGE_STAR_DUST.get(), StarDustParticle.Provider::new);
        event.registerSpriteSet(ModParticles.PINK_STAR_DUST.get(), StarDustParticle.Provider::new);
        event.registerSpriteSet(ModParticles.PURPLE_STAR_DUST.get(), StarDustParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BLUE_STAR_DUST.get(), StarDustParticle.Provider::new);
    }
}
