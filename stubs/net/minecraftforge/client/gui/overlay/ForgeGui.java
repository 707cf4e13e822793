// Stand-in for Forge's ForgeGui (not Forge's code): draws the vanilla overlays in order, with RenderGuiOverlayEvent
// Pre (a cancelled overlay is skipped) and Post around each; the right column grows from 39 pixels each frame.
package net.minecraftforge.client.gui.overlay;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
    private static final ResourceLocation WIDGETS = new ResourceLocation("minecraft", "textures/gui/widgets.png");
    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");
    public int rightHeight = 39;

    public ForgeGui(Minecraft minecraft) { super(minecraft); }

    /** Host: draws one frame of the in-game GUI. */
    public void render(GuiGraphics g, float partialTick) {
        tickCount++;
        rightHeight = 39;
        Window w = minecraft.m_91268_();
        int cx = w.m_85445_() / 2, h = w.m_85446_();
        for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(w, g, partialTick, o.type()))) continue;
            LocalPlayer p = minecraft.f_91074_;
            if (p != null && !minecraft.f_91066_.f_92062_) switch (o) {
                case HOTBAR -> g.m_280163_(WIDGETS, cx - 91, h - 22, 0, 0, 182, 22, 256, 256);
                case FOOD_LEVEL -> {
                    if (!p.m_7500_() && !p.m_5833_()) {
                        g.m_280163_(ICONS, cx + 10, h - rightHeight, 16, 27, 81, 9, 256, 256);
                        rightHeight += 10;
                    }
                }
            }
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(w, g, partialTick, o.type()));
        }
    }
}
