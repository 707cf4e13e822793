// Replacement for Obscure Tooltips' TooltipState (own code, written from the mod's mixin): the state of one
// hovered stack; renderFrame draws the tooltip frame as one plain blit around the box.
package dev.obscuria.tooltips.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector2ic;

public class TooltipState {
    private static final ResourceLocation FRAME = new ResourceLocation("obscure_tooltips", "textures/gui/frame.png");
    protected ItemStack stack; // the mod's ObscureTooltipsMixin shadows it

    public TooltipState(ItemStack stack) { this.stack = stack; } // host: hovering a stack

    public void renderFrame(GuiGraphics graphics, Vector2ic pos, int width, int height) {
        graphics.m_280163_(FRAME, pos.x() - 3, pos.y() - 3, 0, 0, width + 6, height + 6, width + 6, height + 6);
    }
}
