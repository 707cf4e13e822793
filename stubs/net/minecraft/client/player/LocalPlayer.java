// Stand-in for Minecraft's LocalPlayer (not Mojang's code): the player this client plays as.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

    /** Host: takes what the game's packets tell the client of its player on the server: health, worn armour, held items. */
    public void follow(Player server) {
        m_21153_(server.m_21223_());
        for (EquipmentSlot slot : EquipmentSlot.values()) m_8061_(slot, server.m_6844_(slot).m_41777_());
    }
}
