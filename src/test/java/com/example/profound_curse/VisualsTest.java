/*
 * Renders the mod's client visuals through the game client and checks the draws it records. It
 * covers star dust particle motion and fade, the pedestal's floating item, projectile textures,
 * the strengthened wither and its heart, the Paradox Engine orbiting its wearer with drag, cutout
 * layers, and tooltip corner frames. Draws build up in MC's item-renderer list, and drawn() takes
 * the last match, so each check renders first and clears the list where earlier draws would
 * interfere. Tooltip checks apply the mixins through MixinHarness, call their handlers directly,
 * and compare the blits those handlers record.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.block.CursedPedestalBlockEntity;
import com.example.profound_curse.client.StarDustParticle;
import com.example.profound_curse.entity.AstralRipperProjectile;
import com.example.profound_curse.entity.StrengthenedWitherEntity;
import com.example.profound_curse.mixin.GuiGraphicsMixin;
import com.example.profound_curse.mixin.ObscureTooltipsMixin;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;
import com.example.profound_curse.registry.ModEntities;
import com.example.profound_curse.registry.ModParticles;

import dev.obscuria.tooltips.client.TooltipState;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector2i;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.Curios;

/** J30: the client's visuals, drawn through the stand-in client's frame, particles and GUI. */
class VisualsTest {
    static {
        TestHost.load();
    }

    /**
     * One client is shared by all tests; its level, draw list and particles carry state from one
     * render to the next.
     */
    private static final Minecraft MC = Minecraft.m_91087_();

    private static ItemRenderer.Drawn drawn(Item item) {
        // reduce((a, b) -> b) keeps the last matching draw, so the latest position wins when an
        // item is drawn more than once; the result is null when the item was not drawn.
        return MC.m_91291_().drawn.stream().filter(d -> d.stack().m_150930_(item)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    void particlesRenderersOrbitAndCutoutLayers() {
        ServerPlayer p = TestHost.player();
        LocalPlayer me = MC.f_91074_;
        // Star dust: the provider's drift, no gravity or collision, a sprite of its set, fading out in its last quarter.
        StarDustParticle dust = (StarDustParticle) MC.addParticle(ModParticles.PINK_STAR_DUST.get(), 0, 70, 0, 1, 1, 1);
        assertTrue(Math.abs(dust.f_107215_) <= 0.05 && dust.f_107216_ >= 0.02 && dust.f_107216_ <= 0.07);
        assertEquals(0, dust.f_107226_);
        // f_107225_ lies between 12 and 19 and serves below as the index where the fade ends.
        assertTrue(!dust.f_107219_ && dust.f_107225_ >= 12 && dust.f_107225_ <= 19);
        assertTrue(dust.sprite.m_135815_().contains("star_dust"), dust.sprite.toString());
        float[] alpha = new float[20];
        // alpha[i] is read before the i-th particle tick, so it holds the value after i ticks.
        for (int i = 0; i < 20; i++, MC.tickParticles()) alpha[i] = dust.f_107230_;
        // Integer division sets the three-quarter point: for 16 it is 12, for 13 it is 13 * 3 / 4
        // = 9, and alpha there must still be exactly 1.
        assertEquals(1F, alpha[dust.f_107225_ * 3 / 4]);
        // At the lifetime index alpha is near 0 and one tick earlier it is already below 1; 20
        // ticks exceed every possible lifetime, so the particle must be gone.
        assertTrue(alpha[dust.f_107225_] < 0.01F && alpha[dust.f_107225_ - 1] < 1F);
        assertTrue(dust.removed && !MC.particles.contains(dust));

        // The pedestal's item floats above it.
        BlockPos at = new BlockPos(2, 64, 2);
        p.m_9236_().m_7731_(at, ModBlocks.CURSED_PEDESTAL.get().m_49966_(), 3);
        CursedPedestalBlockEntity pedestal = (CursedPedestalBlockEntity) p.m_9236_().m_7702_(at);
        pedestal.setItem(new ItemStack(ItemRegistry.CURSED_INGOT.get()));
        MC.renderBlockEntity(pedestal, 0);
        // The pedestal at (2, 64, 2) draws its item at the block's horizontal centre, 2.5, and
        // 1.25 above its base, which gives y 65.25.
        assertEquals(new Vector3f(2.5F, 65.25F, 2.5F), drawn(ItemRegistry.CURSED_INGOT.get()).at());

        // Projectiles of each variant, the strengthened wither with its heart, the engine orbiting its wearer.
        for (int v = 0; v < 4; v++) {
            // Variants 0 to 3 must use textures astral_projectile_1 to astral_projectile_4, and
            // each texture file must exist among the resources.
            AstralRipperProjectile shot = new AstralRipperProjectile(MC.f_91073_, me, v, ItemStack.f_41583_);
            shot.m_6034_(v, 66, 0);
            MC.f_91073_.m_7967_(shot);
            @SuppressWarnings("unchecked")
            ResourceLocation texture = ((EntityRenderer<AstralRipperProjectile>) MC.m_91290_().rendererFor(shot)).m_5478_(shot);
            assertEquals("textures/item/astral_projectile_" + (v + 1) + ".png", texture.m_135815_());
            assertNotNull(getClass().getClassLoader().getResource("assets/profound_curse/" + texture.m_135815_()));
        }
        StrengthenedWitherEntity wither = ModEntities.STRENGTHENED_WITHER.get().m_20615_(MC.f_91073_);
        wither.m_6034_(5, 64, 5);
        MC.f_91073_.m_7967_(wither);
        // The engine is equipped on the server player, while the orbit below is measured around
        // the client player me.
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        // Clearing the list first leaves only this frame's draws for the checks that follow.
        MC.m_91291_().drawn.clear();
        MC.renderFrame(1);
        List<ItemRenderer.Drawn> shots = MC.m_91291_().drawn.stream()
                .filter(d -> ForgeRegistries.ITEMS.getKey(d.stack().m_41720_()).m_135815_().startsWith("astral_projectile_")).collect(Collectors.toList());
        // All four distinct projectile items must be drawn, each with light 15728880 and a model.
        assertEquals(4, shots.stream().map(d -> d.stack().m_41720_()).distinct().count());
        assertTrue(shots.stream().allMatch(d -> d.light() == 15728880 && d.model() != null));
        // The wither body is found among the frame's render types by a texture path containing
        // "wither".
        assertTrue(MC.frameBuffers.types.stream().anyMatch(t -> t.texture() != null && t.texture().m_135815_().contains("wither")));
        // The heart sits at 64 + 3.5 + 0.5 = 68, half a block above the 3.5 added to the spawn y.
        assertEquals(new Vector3f(5, 64 + 3.5F + 0.5F, 5), drawn(ItemRegistry.CURSED_HEART.get()).at());
        ItemRenderer.Drawn engine = drawn(ItemRegistry.PARADOX_ENGINE.get());
        assertEquals(ItemDisplayContext.HEAD, engine.context());
        assertEquals(1.0, Math.hypot(engine.at().x - me.m_20185_(), engine.at().z - me.m_20189_()), 1e-4);
        // The engine is drawn in HEAD context exactly 1 block from the player horizontally, and
        // within 0.08 of 1 block above them.
        assertEquals(1.0, engine.at().y - me.m_20186_(), 0.08 + 1e-4);

        // Both display blocks must map in LAYERS to the render type RenderType.m_110463_().
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.LAYERS.get(ModBlocks.CURSED_PEDESTAL.get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.LAYERS.get(ModBlocks.QUARTZ_DISPLAY_STAND.get()));
    }

    /** Horizontal distance of the engine's last drawn orbit point from (x, z). */
    private static double orbit(double x, double z) {
        // Uses the engine's last draw, so each caller renders a frame right before asking.
        ItemRenderer.Drawn engine = drawn(ItemRegistry.PARADOX_ENGINE.get());
        return Math.hypot(engine.at().x - x, engine.at().z - z);
    }

    @Test
    void orbitTrailsAStepAndSnapsAfterAJumpInTicks() {
        ServerPlayer p = TestHost.player();
        LocalPlayer me = MC.f_91074_;
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        // This first frame puts the orbit centre on the player before any movement.
        MC.renderFrame(1);
        // One tick and 4 blocks on: the orbit's centre closes 30% of the gap (drag strength 0.3), so it trails by 2.8.
        MC.f_91073_.tick();
        me.m_6034_(me.m_20185_() + 4, 64, 0);
        MC.renderFrame(1);
        // The centre moves 0.3 × 4 = 1.2 of the 4-block gap, leaving it 4 - 1.2 = 2.8 behind, and
        // the engine sits 1 block from that point.
        assertEquals(1.0, orbit(me.m_20185_() - 2.8, 0), 1e-4);
        // Ten ticks unseen: the centre snaps onto the player instead of trailing.
        me.m_6034_(me.m_20185_() + 4, 64, 0);
        for (int i = 0; i < 10; i++) MC.f_91073_.tick();
        MC.renderFrame(1);
        // With no frame drawn during those ticks, the next frame measures the orbit around the
        // player's own position.
        assertEquals(1.0, orbit(me.m_20185_(), 0), 1e-4);
    }

    /** The blits after the first one (the box or frame), as "texture x,y,z". */
    private static List<String> corners(GuiGraphics g) {
        // replaceAll drops everything up to the last slash, so only the texture file name remains
        // before the coordinates.
        return g.draws.stream().filter(d -> d.kind().equals("blit")).skip(1)
                .map(d -> d.what().toString().replaceAll(".*/", "") + " " + d.x() + "," + d.y() + "," + d.z()).collect(Collectors.toList());
    }

    /** GuiGraphics.renderTooltip of a 120 x 20 tooltip at (100, 100), then GuiGraphicsMixin at renderTooltipInternal's RETURN. */
    private static List<String> tooltip(Item item) {
        // MixinHarness.apply builds a GuiGraphics with GuiGraphicsMixin applied, passing MC as its
        // one constructor argument.
        GuiGraphics g = MixinHarness.apply(GuiGraphicsMixin.class, GuiGraphics.class, new Class<?>[] {Minecraft.class}, MC);
        List<ClientTooltipComponent> lines = List.of(new ClientTooltipComponent.Text(Component.m_237113_("x".repeat(20))),
                new ClientTooltipComponent.Text(Component.m_237113_("y")));
        g.renderTooltip(MC.f_91062_, lines, new ItemStack(item), 100, 100);
        // The handler runs after renderTooltip with the same font, lines and point, and gets a
        // cancellable CallbackInfo named for renderTooltipInternal.
        MixinHarness.call(g, g.getClass(), "renderParadoxTooltipBackground", MC.f_91062_, lines, 100, 100,
                ClientTooltipPositioner.DEFAULT, new CallbackInfo("renderTooltipInternal", true));
        return corners(g);
    }

    @Test
    void tooltipCornerFrames() {
        TestHost.player();
        // The box sits at (112, 88), 120 x 20; corners overhang it, the engine gets a middle piece, all at depth 400.
        List<String> engine = tooltip(ItemRegistry.PARADOX_ENGINE.get());
        // The lists are compared whole, so both the order of the blits and every coordinate and
        // depth are pinned.
        assertEquals(List.of("tool_0_0.png 102,74,400.0", "tool_middle_0.png 148,69,400.0", "tool_0_1.png 193,74,400.0",
                "tool_1_0.png 102,71,400.0", "tool_1_1.png 193,71,400.0"), engine);
        assertEquals(List.of("astral_frame_0_0.png 102,74,400.0", "astral_frame_0_1.png 193,74,400.0",
                "astral_frame_1_0.png 102,71,400.0", "astral_frame_1_1.png 193,71,400.0"), tooltip(ItemRegistry.ASTRAL_RIPPER.get()));
        // An item with neither frame adds no blits after the box.
        assertEquals(List.of(), tooltip(ItemRegistry.CURSED_INGOT.get()));

        // Obscure Tooltips' frame for the same box gets the same corners.
        TooltipState state = MixinHarness.apply(ObscureTooltipsMixin.class, TooltipState.class, new Class<?>[] {ItemStack.class},
                new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        GuiGraphics g = new GuiGraphics(MC);
        // The same box, (112, 88) and 120 x 20, is drawn first, so the blit that corners() skips
        // is this frame.
        state.renderFrame(g, new Vector2i(112, 88), 120, 20);
        MixinHarness.call(state, state.getClass(), "renderProfoundCurseFrame", g, new Vector2i(112, 88), 120, 20,
                new CallbackInfo("renderFrame", true));
        // Both routes must give the same corners, so a change to one layout has to be made in the
        // other as well.
        assertEquals(engine, corners(g));
    }
}
