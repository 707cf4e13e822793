// Stand-in launcher for a single-player game (not Mojang's code): loads the mods, starts the integrated server with a
// stone floor, logs a player in (the client joins first), runs some ticks, prints what profound_curse registered,
// its creative tab's entries in order and its config keys under their sections, and exits.
package net.minecraft.client.main;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    private static final String MODID = "profound_curse";

    public static void main(String[] args) {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(20261217L);
        ServerLevel level = server.m_129783_();
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.STONE.m_49966_(), 3);
        server.login(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        // Exactly 40 ticks run back to back with no wall-clock pacing, unlike the game's loop of
        // 20 ticks a second.
        for (int i = 0; i < 40; i++) {
            server.tick();
            Minecraft.m_91087_().f_91073_.tick();
        }
        System.out.println("Server ran " + server.m_129921_() + " ticks.");
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            var ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(MODID)).toList();
            if (ids.isEmpty()) continue;
            System.out.println(registry.getRegistryKey().location() + " (" + ids.size() + "):");
            ids.forEach(id -> System.out.println("  " + id));
        }
        for (Object o : ForgeRegistries.byKey(net.minecraft.core.registries.Registries.f_279569_)) {
            CreativeModeTab tab = (CreativeModeTab) o;
            var entries = tab.getDisplayItems();
            System.out.println("Creative tab " + tab.m_40786_().getString() + " (" + entries.size() + " entries, in order):");
            for (ItemStack s : entries) System.out.println("  " + ForgeRegistries.ITEMS.getKey(s.m_41720_()));
        }
        for (ModConfig config : ModConfig.REGISTERED) {
            if (!config.modId().equals(MODID)) continue;
            System.out.println("Config " + config.type() + ":");
            String section = null;
            for (ForgeConfigSpec.ConfigValue<?> value : config.spec().getValues()) {
                var path = value.getPath();
                String s = String.join(".", path.subList(0, path.size() - 1));
                if (!s.equals(section)) System.out.println("  [" + (section = s) + "]");
                System.out.println("    " + path.get(path.size() - 1) + " = " + value.get());
            }
        }
        // The process ends without stopping the server or saving the level, which quitting the
        // real game does.
        System.exit(0);
    }
}
