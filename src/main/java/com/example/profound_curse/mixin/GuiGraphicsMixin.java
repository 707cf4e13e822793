/*
 * Draws decorative 48-pixel corner textures around the vanilla tooltip for a fixed set of items,
 * once GuiGraphics has finished drawing the tooltip. The hook reads the shadowed tooltipStack and
 * returns early for any other item. It then rebuilds the tooltip box size and position the same
 * way the renderer did, so the frame lands on that box. Six item kinds get the astral corner set
 * and the others get the tool set; only ParadoxEngine adds a centered top piece, and every texture
 * goes through blitCorner with its own pose shift.
 */
package com.example.profound_curse.mixin;

import com.example.profound_curse.item.AncientCovenantScroll;
import com.example.profound_curse.item.AstralMiner;
import com.example.profound_curse.item.AstralRipper;
import com.example.profound_curse.item.CursedAmulet;
import com.example.profound_curse.item.CursedBook;
import com.example.profound_curse.item.EternalCake;
import com.example.profound_curse.item.ParadoxEngine;
import com.example.profound_curse.item.SlumberCharm;
import com.example.profound_curse.item.WorldDominionHub;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector2ic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin {

    /**
     * Stack whose tooltip is being drawn; remap is off, so the field is matched by this exact
     * name.
     */
    @Shadow(remap = false)
    private ItemStack tooltipStack;

    /**
     * Corner textures for the default frame, where the two digits give row then column: 0_0 is
     * top-left and 1_1 is bottom-right, as the assignments below use them.
     */
    @Unique private static final ResourceLocation TOOL_00      = new ResourceLocation("profound_curse", "textures/gui/tooltip/tool_0_0.png");
    @Unique private static final ResourceLocation TOOL_01      = new ResourceLocation("profound_curse", "textures/gui/tooltip/tool_0_1.png");
    @Unique private static final ResourceLocation TOOL_10      = new ResourceLocation("profound_curse", "textures/gui/tooltip/tool_1_0.png");
    @Unique private static final ResourceLocation TOOL_11      = new ResourceLocation("profound_curse", "textures/gui/tooltip/tool_1_1.png");
    @Unique private static final ResourceLocation TOOL_MIDDLE  = new ResourceLocation("profound_curse", "textures/gui/tooltip/tool_middle_0.png");
    @Unique private static final ResourceLocation ASTRAL_FRAME_00 = new ResourceLocation("profound_curse", "textures/gui/tooltip/astral_frame_0_0.png");
    @Unique private static final ResourceLocation ASTRAL_FRAME_01 = new ResourceLocation("profound_curse", "textures/gui/tooltip/astral_frame_0_1.png");
    @Unique private static final ResourceLocation ASTRAL_FRAME_10 = new ResourceLocation("profound_curse", "textures/gui/tooltip/astral_frame_1_0.png");
    @Unique private static final ResourceLocation ASTRAL_FRAME_11 = new ResourceLocation("profound_curse", "textures/gui/tooltip/astral_frame_1_1.png");

    /**
     * Runs at RETURN, after the tooltip itself is drawn, so the frame is painted over it rather
     * than behind it.
     */
    @Inject(method = "renderTooltipInternal(Lnet/minecraft/client/gui/Font;Ljava/util/List;IILnet/minecraft/client/gui/screens/inventory/tooltip/ClientTooltipPositioner;)V",
            at = @At("RETURN"))
    private void renderParadoxTooltipBackground(Font font, List<ClientTooltipComponent> components,
                                                int x, int y, ClientTooltipPositioner positioner, CallbackInfo ci) {

        boolean isParadox = tooltipStack.m_41720_() instanceof ParadoxEngine;
        boolean isCursedAmulet = tooltipStack.m_41720_() instanceof CursedAmulet;
        boolean isWdh = tooltipStack.m_41720_() instanceof WorldDominionHub;
        boolean isSlumber = tooltipStack.m_41720_() instanceof SlumberCharm;
        boolean isAncientScroll = tooltipStack.m_41720_() instanceof AncientCovenantScroll;
        boolean isCursedBook = tooltipStack.m_41720_() instanceof CursedBook;
        boolean isAstralMiner = tooltipStack.m_41720_() instanceof AstralMiner;
        boolean isAstralRipper = tooltipStack.m_41720_() instanceof AstralRipper;
        // These three items have no class here, so they are matched by registry key; an item with
        // no key simply compares unequal.
        boolean isAstralBreaker = new ResourceLocation("enigmaticlegacy", "astral_breaker").equals(ForgeRegistries.ITEMS.getKey(tooltipStack.m_41720_()));
        boolean isCosmicScroll = new ResourceLocation("enigmaticlegacy", "cosmic_scroll").equals(ForgeRegistries.ITEMS.getKey(tooltipStack.m_41720_()));
        boolean isAstralSpear = new ResourceLocation("enigmaticaddons", "astral_spear").equals(ForgeRegistries.ITEMS.getKey(tooltipStack.m_41720_()));
        boolean isEternalCake = tooltipStack.m_41720_() instanceof EternalCake;

        if (!isParadox && !isCursedAmulet && !isWdh && !isSlumber && !isAncientScroll && !isCursedBook && 
            !isAstralMiner && !isAstralRipper && !isAstralBreaker && !isCosmicScroll && !isAstralSpear && !isEternalCake) return;

        GuiGraphics graphics = (GuiGraphics) (Object) this;

        // Widest component by total height (2 less for a single line, as the renderer counts it):
        // the same size the positioner receives, so the frame lines up with the box it placed.
        int w = 0, h = components.size() == 1 ? -2 : 0;
        for (ClientTooltipComponent c : components) {
            w = Math.max(w, c.m_142069_(font));
            h += c.m_142103_();
        }

        Minecraft mc = Minecraft.m_91087_();
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        // Passing the same size and screen bounds back to the positioner yields the top-left
        // corner ax, ay of the box the renderer drew.
        Vector2ic pos = positioner.m_262814_(screenW, screenH, x, y, w, h);
        int ax = pos.x();
        int ay = pos.y();

        ResourceLocation tl, tr, bl, br;
        // Astral kinds take the ASTRAL_FRAME set; the other accepted items (paradox, amulet, hub,
        // slumber, scroll, book) take the TOOL set.
        boolean isAstral = isAstralMiner || isAstralRipper || isAstralBreaker || isCosmicScroll || isAstralSpear || isEternalCake;
        if (isAstral) {
            tl = ASTRAL_FRAME_00;
            tr = ASTRAL_FRAME_01;
            bl = ASTRAL_FRAME_10;
            br = ASTRAL_FRAME_11;
        } else {
            tl = TOOL_00;
            tr = TOOL_01;
            bl = TOOL_10;
            br = TOOL_11;
        }

        // Left corners sit at ax - 10 and top ones at ay - 12. Example: ax 50, ay 40, w 100, h 30
        // puts top-left at (40, 28), top-right at x = ax + w - 39 = 111, and the bottom row at y =
        // ay + h - 41 = 29, before pose shifts.
        blitCorner(graphics, tl, ax - 3 - 9 + 2, ay - 3 - 9, 0, -2);
        if (isParadox) {
            // (w - 48) / 2 centers the 48-wide piece over the box: w 100 gives ax + 26, which
            // spans 76 to 124 around the box center at 100.
            blitCorner(graphics, TOOL_MIDDLE, ax + (w - 48) / 2, ay - 3 - 9, 0, -7);
        }
        blitCorner(graphics, tr, ax + w + 3 - 48 + 6, ay - 3 - 9, 0, -2);

        blitCorner(graphics, bl, ax - 3 - 9 + 2, ay + h + 3 - 48 + 4, 0, 4);
        blitCorner(graphics, br, ax + w + 3 - 48 + 6, ay + h + 3 - 48 + 4, 0, 4);
    }

    /**
     * Draws one texture at px, py, using the four 48 arguments that the caller's -48 offsets
     * assume. The tx and ty shift, with 400 on the third axis, goes through m_252880_ between the
     * m_85836_ and m_85849_ calls rather than being added to the position.
     */
    @Unique
    private static void blitCorner(GuiGraphics graphics, ResourceLocation texture, int px, int py, int tx, int ty) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(tx, ty, 400.0F);
        graphics.m_280163_(texture, px, py, 0.0F, 0.0F, 48, 48, 48, 48);
        pose.m_85849_();
    }
}
