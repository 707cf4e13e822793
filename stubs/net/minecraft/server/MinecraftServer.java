// Stand-in for Minecraft's integrated server (not Mojang's code): the overworld and the Nether with one seed, a tick
// count (each tick its client hears the time and its own player's state), advancements, and the player list's steps:
// log in (the client joins the world first, as in one single-player process), log out (the player's data is kept for
// the next login), respawn (a new player, PlayerEvent.Clone); a restart starts the same world again from its levels'
// saved data.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final long seed;
    private int tickCount;
    private ClientLevel clientLevel; // the level of the client playing on this server, told the time each tick

    public MinecraftServer(long seed) {
        this.seed = seed;
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, seed));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, seed));
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); } // getLevel
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); } // overworld
    public int m_129921_() { return tickCount; } // getTickCount
    public ServerAdvancementManager m_129889_() { return advancements; } // getAdvancements
    public PlayerAdvancements advancementsOf(UUID id) { return playerAdvancements.computeIfAbsent(id, k -> new PlayerAdvancements()); }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        for (ServerLevel level : levels.values()) level.tick();
        if (clientLevel != null) { // this process's client hears the time and its own player's state
            clientLevel.setGameTime(m_129783_().m_46467_());
            for (ServerPlayer p : players) {
                LocalPlayer c = p.ownClient();
                if (c != null) c.follow(p);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Stops this server and starts its world again: a new server whose levels read the data these saved. */
    public MinecraftServer restart() {
        MinecraftServer again = new MinecraftServer(seed);
        levels.forEach((key, level) -> again.levels.get(key).m_8895_().load(level.m_8895_().save()));
        return again;
    }

    public ServerPlayer login(UUID id, String name) {
        ServerPlayer p = new ServerPlayer(this, m_129783_(), id, name);
        p.m_7678_(0.5, 64, 0.5, 0, 0);
        if (savedPlayers.containsKey(id)) p.load(savedPlayers.remove(id));
        m_129783_().m_7967_(p);
        players.add(p);
        if (players.size() == 1) { // the first player is the one playing in this process: its client joins
            clientLevel = new ClientLevel(Level.f_46428_, seed);
            clientLevel.setGameTime(m_129783_().m_46467_());
            clientLevel.receiveRecipes(m_129783_().m_7465_());
            Minecraft.m_91087_().joinWorld(clientLevel, new LocalPlayer(clientLevel, id, name));
            ModLoader.startPlugins();
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    public void logout(ServerPlayer p) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        savedPlayers.put(p.m_20148_(), p.saveWithoutId(new CompoundTag()));
        p.m_9236_().removeEntity(p);
        players.remove(p);
    }

    public ServerPlayer respawn(ServerPlayer old) {
        old.m_9236_().removeEntity(old);
        ServerPlayer p = new ServerPlayer(this, m_129783_(), old.m_20148_(), old.getName());
        p.m_7678_(0.5, 64, 0.5, 0, 0);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, true));
        m_129783_().m_7967_(p);
        players.set(players.indexOf(old), p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, false));
        return p;
    }
}
