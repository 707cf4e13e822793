/*
 * Tracks and draws a charge-based shield for a player who wears a full armor set of the
 * CURSED_AETHER material. At each tick's END phase the player gains one point once CHARGE_TICKS
 * have passed since the last charge or attack. An attack takes a point off only when it arrives
 * already cancelled, and every attack restarts the charge wait. The overlay handler reads the same
 * two maps to draw the point count and the seconds left to the next point above the hotbar. All
 * three handlers first call isFullSet, so nothing is recorded or drawn without the full set.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.registry.ModArmorMaterials;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "profound_curse", value = Dist.CLIENT)
public class CursedAetherHUD {

    /**
     * Shield state lives only in these static maps, keyed by player id. Nothing saves it, so it
     * starts again at zero with each run, and entries are never removed. In a single-player game
     * the server thread writes them while the render thread reads them, so they are concurrent.
     */
    private static final Map<UUID, Integer> shieldMap = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> lastChargeMap = new ConcurrentHashMap<>();

    /**
     * Cap on points: charging stops once the count reaches it, and the HUD then hides the
     * countdown line.
     */
    static final int MAX_SHIELD = 10;
    /**
     * Ticks between points; the HUD divides what is left by 20 to show it in seconds, so a fresh
     * wait shows 10.0.
     */
    static final int CHARGE_TICKS = 200;

    /**
     * A player with no entry yet reads as 0 points.
     */
    public static int getShield(Player player) {
        return shieldMap.getOrDefault(player.m_20148_(), 0);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, so each player tick adds at most one point.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (!isFullSet(player)) return;

        UUID id = player.m_20148_();
        long now = player.m_9236_().m_46467_();
        int shield = shieldMap.getOrDefault(id, 0);
        // A missing timer reads as 0, so the first full-set tick with a time of at least
        // CHARGE_TICKS grants a point at once.
        long lastCharge = lastChargeMap.getOrDefault(id, 0L);

        // One shield point per CHARGE_TICKS without being attacked
        if (shield < MAX_SHIELD && now - lastCharge >= CHARGE_TICKS) {
            shieldMap.put(id, shield + 1);
            // Storing the time spaces the points out: with now 1000 and lastCharge 800 a point is
            // added, and the next comes no earlier than 1200.
            lastChargeMap.put(id, now);
        }
    }

    /**
     * Also hears the attacks CursedAetherArmorEvents cancelled when it spent a charge; only those
     * take a charge off.
     */
    @SubscribeEvent(receiveCanceled = true)
    public static void onClientAttacked(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isFullSet(player)) return;

        UUID id = player.m_20148_();
        long now = player.m_9236_().m_46467_();
        int shield = shieldMap.getOrDefault(id, 0);

        // A point is spent only when the shield is above zero and the event is already cancelled,
        // so a hit at 0 points leaves the count at 0 instead of going negative.
        if (shield > 0 && event.isCanceled()) {
            shieldMap.put(id, shield - 1);
        }
        // Every attack on a full-set wearer, cancelled or not, restarts the wait, so steady hits
        // keep the shield from growing.
        lastChargeMap.put(id, now);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Draws once per frame, after the overlay whose id path is the hotbar.
        if (!event.getOverlay().id().m_135815_().equals("hotbar")) return;
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null || mc.f_91066_.f_92062_) return;
        if (player.m_7500_() || player.m_5833_()) return;
        if (!isFullSet(player)) return;

        UUID id = player.m_20148_();
        long now = player.m_9236_().m_46467_();
        int shield = shieldMap.getOrDefault(id, 0);
        long lastCharge = lastChargeMap.getOrDefault(id, 0L);

        GuiGraphics g = event.getGuiGraphics();
        int x = event.getWindow().m_85445_() / 2;
        // The text is centred on half the window width and sits 63 units above the bottom edge.
        int y = event.getWindow().m_85446_() - 63;

        if (shield > 0) {
            Component c = Component.m_237110_("hud.profound_curse.aether_shield", shield);
            g.m_280614_(mc.f_91062_, c, x - mc.f_91062_.m_92852_(c) / 2, y, 0x88FFFF, true);
        }

        if (shield < MAX_SHIELD) {
            // Example: with lastCharge 800 and now 950, remaining is 50 ticks and shows as 2.5.
            long remaining = CHARGE_TICKS - (now - lastCharge);
            // Remaining is 0 or less when the wait is over but the tick handler hasn't added the
            // point yet; no countdown is drawn then.
            if (remaining > 0) {
                Component c = Component.m_237110_("hud.profound_curse.aether_charge",
                        String.format("%.1f", remaining / 20f));
                // The countdown moves down 10 units when the shield line is drawn above it.
                g.m_280614_(mc.f_91062_, c, x - mc.f_91062_.m_92852_(c) / 2, y + (shield > 0 ? 10 : 0), 0xAAAAAA, true);
            }
        }
    }

    /**
     * Returns true only when every armor-type slot holds an ArmorItem of the CURSED_AETHER
     * material; the first empty slot or non-matching item returns false.
     */
    private static boolean isFullSet(Player player) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
            ItemStack stack = player.m_6844_(slot);
            if (stack.m_41619_()) return false;
            if (!(stack.m_41720_() instanceof ArmorItem armor)) return false;
            if (armor.m_40401_() != ModArmorMaterials.CURSED_AETHER) return false;
        }
        return true;
    }
}
