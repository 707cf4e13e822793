// Stand-in for Forge's mod loading (not Forge's code): finds every @Mod and @Mod.EventBusSubscriber class among the
// compiled classes (loading them without initialising them), constructs each mod with its own event bus, registers
// the subscribers' static listeners on the MOD or FORGE bus, fires registration (blocks, then items, then the rest),
// entity attributes and client setup. @JeiPlugin and @WailaPlugin classes are kept and started once a client world exists.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import mezz.jei.JeiStandIn;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import snownee.jade.JadeStandIn;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

public final class ModLoader {
    public static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final List<IModPlugin> JEI_PLUGINS = new ArrayList<>();
    private static final List<IWailaPlugin> JADE_PLUGINS = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        try {
            for (Class<?> c : List.of(Blocks.class, Items.class, Attributes.class, MobEffects.class, Enchantments.class,
                    ParticleTypes.class, SoundEvents.class, EntityType.class))
                Class.forName(c.getName(), true, c.getClassLoader());
            List<Class<?>> classes = scan();
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                IEventBus bus = new EventBus();
                MOD_BUSES.put(mod.value(), bus);
                FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(mod.value(), bus));
                c.getDeclaredConstructor().newInstance();
            }
            FMLJavaModLoadingContext.set(null);
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // The Dist values of the annotation are never checked in this stub, so a
                // subscriber is registered whatever side is running; Forge skips subscribers whose
                // value() leaves out the running side.
                if (sub != null) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUSES.get(sub.modid()) : MinecraftForge.EVENT_BUS).register(c);
                if (c.isAnnotationPresent(JeiPlugin.class)) JEI_PLUGINS.add((IModPlugin) c.getDeclaredConstructor().newInstance());
                if (c.isAnnotationPresent(WailaPlugin.class)) JADE_PLUGINS.add((IWailaPlugin) c.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (IForgeRegistry<?> registry : List.copyOf(ForgeRegistries.ALL))
            for (IEventBus bus : MOD_BUSES.values()) bus.post(new RegisterEvent(registry));
        for (IEventBus bus : MOD_BUSES.values()) bus.post(new EntityAttributeCreationEvent());
        for (IEventBus bus : MOD_BUSES.values()) Minecraft.m_91087_().initClient(bus);
    }

    /** The JEI and Jade plugins start once the client has joined a world, as those mods do. */
    public static void startPlugins() {
        JeiStandIn.start(JEI_PLUGINS);
        JadeStandIn.start(JADE_PLUGINS);
    }

    private static List<Class<?>> scan() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replace(".class", "");
                out.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return out;
    }
}
