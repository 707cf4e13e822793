package com.example.profound_curse;

import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

/**
 * Starts the stand-in host once per test run, as a game would: every mod is loaded and registered.
 * Each test then makes its own server (with a stone floor at y = 63) and players.
 */
public final class TestHost {
    static {
        ModLoader.load();
    }

    private TestHost() {}

    /** Touching this class loads the game; test classes call it from a static block. */
    public static void load() {}

    public static MinecraftServer server() {
        MinecraftServer server = new MinecraftServer(1234L);
        ServerLevel level = server.m_129783_();
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_(), 3);
        return server;
    }

    /** A server with one logged-in player standing on the floor; the client plays as that player. */
    public static ServerPlayer player() {
        MinecraftServer server = server();
        ServerPlayer player = server.login(UUID.randomUUID(), "Tester");
        server.tick();
        return player;
    }

    /** Game ticks as the launcher runs them: the server, then the client's level (and its player). */
    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            Minecraft.m_91087_().f_91073_.tick();
        }
    }

    /** An entity of the type added to the level at the given place. */
    public static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double y, double z) {
        T e = type.m_20615_(level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Loads and verifies one class as a dedicated server would, where the client's LocalPlayer does
     * not exist; fails with NoClassDefFoundError where verifying the class needs it.
     */
    public static void verifyWithoutLocalPlayer(Class<?> c) throws Exception {
        ClassLoader server = new ClassLoader(TestHost.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals("net.minecraft.client.player.LocalPlayer")) throw new ClassNotFoundException(name);
                if (!name.equals(c.getName())) return super.loadClass(name, resolve);
                try (var in = c.getResourceAsStream(c.getSimpleName() + ".class")) {
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (java.io.IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        Class.forName(c.getName(), false, server).getDeclaredMethods(); // links, and so verifies, the class
    }

    /** The tooltip the client shows for a stack while shift is held, one line per row. */
    public static String shiftTooltip(ItemStack stack) {
        Screen.shiftDown = true;
        try {
            return stack.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream()
                    .map(Component::getString).collect(Collectors.joining("\n"));
        } finally {
            Screen.shiftDown = false;
        }
    }
}
