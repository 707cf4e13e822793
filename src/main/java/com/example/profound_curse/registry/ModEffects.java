/*
 * Registers two mob effects under the "profound_curse" namespace, each built lazily from its
 * effect class's no-argument constructor.
 */
package com.example.profound_curse.registry;

import com.example.profound_curse.effect.CurseStrengtheningEffect;
import com.example.profound_curse.effect.SlothEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "profound_curse");

    /**
     * Each holder's get() works only after the effect registry has been filled.
     */
    public static final RegistryObject<MobEffect> CURSE_STRENGTHENING = EFFECTS.register("curse_strengthening",
            CurseStrengtheningEffect::new);

    public static final RegistryObject<MobEffect> SLOTH = EFFECTS.register("sloth", SlothEffect::new);
}
