// Stand-in for Minecraft's GuiGraphics (not Mojang's code): records each draw, placed by the pose, instead of rendering.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector2ic;
import org.joml.Vector3f;

public class GuiGraphics {
    /** kind "text" (what = shown String), "blit" (texture) or "item" (ItemStack); x, y, z after the pose. */
    public record Draw(String kind, Object what, int x, int y, int w, int h, float z) {}

    private static final ResourceLocation TOOLTIP_BOX = new ResourceLocation("minecraft", "tooltip_background");
    public final List<Draw> draws = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    protected ItemStack tooltipStack; // Forge's field, which the mod's GuiGraphicsMixin shadows

    public GuiGraphics(Minecraft minecraft) { this.minecraft = minecraft; }

    public PoseStack m_280168_() { return pose; } // pose

    private void record(String kind, Object what, int x, int y, int w, int h) {
        Vector3f p = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
        draws.add(new Draw(kind, what, Math.round(p.x), Math.round(p.y), w, h, p.z));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { // drawString
        int w = font.m_92852_(text);
        record("text", text.getString(), x, y, w, 9);
        return x + w;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { // blit
        record("blit", texture, x, y, w, h);
    }

    public void m_280480_(ItemStack stack, int x, int y) { record("item", stack, x, y, 16, 16); } // renderItem

    /** Host: hovers a tooltip of the given lines for a stack at the mouse position. */
    public void renderTooltip(Font font, List<ClientTooltipComponent> lines, ItemStack stack, int x, int y) {
        tooltipStack = stack;
        renderTooltipInternal(font, lines, x, y, ClientTooltipPositioner.DEFAULT);
    }

    private void renderTooltipInternal(Font font, List<ClientTooltipComponent> lines, int x, int y, ClientTooltipPositioner positioner) {
        if (lines.isEmpty()) return;
        int w = 0, h = 0;
        for (ClientTooltipComponent c : lines) {
            w = Math.max(w, c.m_142069_(font));
            h += c.m_142103_();
        }
        Vector2ic at = positioner.m_262814_(minecraft.m_91268_().m_85445_(), minecraft.m_91268_().m_85446_(), x, y, w, h);
        pose.m_85836_();
        pose.m_252880_(0, 0, 400);
        record("blit", TOOLTIP_BOX, at.x() - 3, at.y() - 3, w + 6, h + 6);
        int ly = at.y();
        for (ClientTooltipComponent c : lines) {
            c.draw(this, font, at.x(), ly);
            ly += c.m_142103_();
        }
        pose.m_85849_();
    }
}
