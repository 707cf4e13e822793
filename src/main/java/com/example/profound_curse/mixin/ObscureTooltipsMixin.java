/*
 * Adds the profound_curse corner frame to tooltips drawn through TooltipState by hooking
 * renderFrame after it returns. Unlike GuiGraphicsMixin, the position and size arrive as
 * arguments, so no box recomputation is needed. The shadowed stack is checked for null and
 * m_41619_, and the item is matched against the same twelve kinds. The astral or tool corner set
 * is then chosen, and each texture goes through blitCorner with its pose shift.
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

import dev.obscuria.tooltips.client.TooltipState;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector2ic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(value = TooltipState.class, remap = false)
public abstract class ObscureTooltipsMixin {

    /**
     * Stack the tooltip state shows, guarded for null and m_41619_ before any use.
     */
    @Shadow private ItemStack stack;

    /**
     * Same paths as GuiGraphicsMixin, so both tooltip renderers draw identical frames; the digits
     * are row then column.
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
     * width and height come straight from renderFrame and serve directly as the box size in the
     * offsets below.
     */
    @Inject(method = "renderFrame", at = @At("RETURN"), remap = false)
    private void renderProfoundCurseFrame(GuiGraphics graphics, Vector2ic pos,
                                          int width, int height, CallbackInfo ci) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        Item item = stack.m_41720_();

        boolean isParadox = item instanceof ParadoxEngine;
        boolean isCursedAmulet = item instanceof CursedAmulet;
        boolean isWdh = item instanceof WorldDominionHub;
        boolean isSlumber = item instanceof SlumberCharm;
        boolean isAncientScroll = item instanceof AncientCovenantScroll;
        boolean isCursedBook = item instanceof CursedBook;
        boolean isAstralMiner = item instanceof AstralMiner;
        boolean isAstralRipper = item instanceof AstralRipper;
        // Items from other mods are identified by registry key, not by class; an item with no key
        // just yields false.
        boolean isAstralBreaker = new ResourceLocation("enigmaticlegacy", "astral_breaker").equals(ForgeRegistries.ITEMS.getKey(item));
        boolean isCosmicScroll = new ResourceLocation("enigmaticlegacy", "cosmic_scroll").equals(ForgeRegistries.ITEMS.getKey(item));
        boolean isAstralSpear = new ResourceLocation("enigmaticaddons", "astral_spear").equals(ForgeRegistries.ITEMS.getKey(item));
        boolean isEternalCake = item instanceof EternalCake;

        if (!isParadox && !isCursedAmulet && !isWdh && !isSlumber && !isAncientScroll && !isCursedBook && 
            !isAstralMiner && !isAstralRipper && !isAstralBreaker && !isCosmicScroll && !isAstralSpear && !isEternalCake) return;

        int ax = pos.x();
        int ay = pos.y();

        ResourceLocation tl, tr, bl, br;
        // Six kinds choose the astral set; the remaining six accepted kinds use the tool set.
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

        // Same net offsets as GuiGraphicsMixin: -10/-12 top-left, width - 39 on the right,
        // height - 41 at the bottom. Pose shifts of -2, -7 and 4 come on top.
        blitCorner(graphics, tl, ax - 10, ay - 12, 0, -2);
        // Only ParadoxEngine gets this centered piece. (width - 48) / 2 truncates toward zero, so
        // width 101 also gives 26, and width 30 gives -9, letting the piece overhang both sides.
        if (isParadox) blitCorner(graphics, TOOL_MIDDLE, ax + (width - 48) / 2, ay - 12, 0, -7);
        blitCorner(graphics, tr, ax + width - 39, ay - 12, 0, -2);
        blitCorner(graphics, bl, ax - 10, ay + height - 41, 0, 4);
        blitCorner(graphics, br, ax + width - 39, ay + height - 41, 0, 4);
    }

    /**
     * Same drawing as GuiGraphicsMixin.blitCorner: a 48-pixel texture at px, py, shifted by tx, ty
     * and 400 on the third axis through m_252880_ between m_85836_ and m_85849_.
     */
    @Unique
    private static void blitCorner(GuiGraphics graphics, ResourceLocation texture,
                                    int px, int py, int tx, int ty) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(tx, ty, 400.0F);
        graphics.m_280163_(texture, px, py, 0.0F, 0.0F, 48, 48, 48, 48);
        pose.m_85849_();
    }
}
