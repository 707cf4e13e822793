// Stand-in for Minecraft's AbstractClientPlayer (not Mojang's code): a player on the client; its game mode is set by the host.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player {
    public GameType gameType = GameType.SURVIVAL;

    protected AbstractClientPlayer(ClientLevel level, UUID uuid, String name) { super(level, uuid, name); }

    @Override
    public boolean m_5833_() { return gameType == GameType.SPECTATOR; } // isSpectator

    @Override
    public boolean m_7500_() { return gameType == GameType.CREATIVE; } // isCreative
}
