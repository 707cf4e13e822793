/*
 * Mod entry point: the constructor fetches the mod event bus and attaches each deferred register
 * to it, after first calling the config and network register methods, which take no bus. The
 * feature register is declared here rather than in a registry class, and CURSED_BEDROCK_PILLAR is
 * created through it when the class loads.
 */
package com.example.profound_curse;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.network.ProfoundCurseNetwork;
import com.example.profound_curse.recipe.ModRecipes;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;
import com.example.profound_curse.registry.ModEffects;
import com.example.profound_curse.registry.ModEntities;
import com.example.profound_curse.registry.ModParticles;
import com.example.profound_curse.worldgen.CursedBedrockPillarFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Profound_curse.MODID)
public class Profound_curse {
    public static final String MODID = "profound_curse";

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, MODID);

    /**
     * A lazy handle: the pillar feature instance exists only after FEATURES is registered on the
     * bus, at the end of the constructor, and its registry event has fired. get() must not be
     * called before then.
     */
    public static final RegistryObject<CursedBedrockPillarFeature> CURSED_BEDROCK_PILLAR =
            FEATURES.register("cursed_bedrock_pillar", CursedBedrockPillarFeature::new);

    public Profound_curse() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModConfig.register();
        ProfoundCurseNetwork.register();
        ItemRegistry.ITEMS.register(modBus);
        ItemRegistry.CREATIVE_TABS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModParticles.PARTICLE_TYPES.register(modBus);
        ModRecipes.RECIPE_TYPES.register(modBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modBus);
        FEATURES.register(modBus);
    }
}
