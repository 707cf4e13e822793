/*
 * Replaces the client food bar for players whose haveConsumedFruit check is true. When the
 * FOOD_LEVEL overlay is about to render, the handler cancels it, unless m_7500_ or m_5833_ is
 * true. If the GUI is a ForgeGui, it then draws ten icons from the mod's texture in the bar's
 * place. The drawing reserves a row through ForgeGui.rightHeight and lays the icons out leftward
 * from the right edge.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.registry.ItemRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "profound_curse", value = Dist.CLIENT)
public class TrueNotchAppleHUD {

    private static final ResourceLocation ICONS_LOCATION =
            new ResourceLocation("profound_curse", "textures/gui/true_notch_hunger.png");

    /**
     * Used only for the vertical jitter of the icons.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPreRenderFood(RenderGuiOverlayEvent.Pre event) {
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.FOOD_LEVEL.id())) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        if (!fruit.haveConsumedFruit(player)) return;
        if (player.m_7500_() || player.m_5833_()) return;

        // The cancel comes before the ForgeGui check, so with any other GUI the bar is hidden and
        // nothing replaces it.
        event.setCanceled(true);

        if (mc.f_91065_ instanceof ForgeGui forgeGui) {
            renderCustomFoodBar(event.getGuiGraphics(), event.getWindow().m_85445_(),
                    event.getWindow().m_85446_(), mc, player, forgeGui);
        }
    }

    private static void renderCustomFoodBar(GuiGraphics graphics, int screenW, int screenH,
                                            Minecraft mc, Player player, ForgeGui forgeGui) {
        RenderSystem.setShaderTexture(0, ICONS_LOCATION);
        RenderSystem.enableBlend();

        // Right edge is 91 pixels right of screen centre. top is read before rightHeight grows by
        // 10, so an overlay placed later with the same formula lands 10 pixels higher.
        int right = screenW / 2 + 91;
        int top = screenH - forgeGui.rightHeight;
        forgeGui.rightHeight += 10;

        int guiTicks = forgeGui.m_93079_();
        var foodData = player.m_36324_();
        int foodLevel = foodData.m_38702_();
        int iconSize = 9;
        int iconSpacing = 8;
        int totalSlots = 10;

        for (int i = 0; i < totalSlots; ++i) {
            // Each icon sits 8 pixels left of the previous one, and the 9-pixel icons overlap by
            // one. On a 320-wide screen right is 251, so icon 0 starts at x 242 and icon 9 at 170.
            int x = right - i * iconSpacing - iconSize;
            int y = top;

            // Icons jitter when saturation is depleted, like the vanilla hunger bar
            if (foodData.m_38722_() <= 0.0F && guiTicks % (foodLevel * 3 + 1) == 0) {
                // For a food level of 0 or more the divisor is at least 1. At 0, every tick
                // jitters each icon by -1, 0 or 1; at 20, only ticks that are multiples of 61 do.
                y += RANDOM.nextInt(3) - 1;
            }

            // Every slot draws the same 9x9 region at the texture's top-left, so the bar shows ten
            // identical icons whatever the food level.
            graphics.m_280163_(ICONS_LOCATION, x, y, 0.0F, 0.0F, iconSize, iconSize, 256, 256);
        }

        RenderSystem.disableBlend();
    }
}
