// Stand-in for Minecraft's SoundEvents (not Mojang's code): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only five vanilla sounds are defined here, while Minecraft's SoundEvents defines many more.
 */
public class SoundEvents {
    public static final SoundEvent f_11679_ = register("item.armor.equip_generic");
    public static final SoundEvent f_11770_ = register("item.bottle.fill_dragonbreath");
    public static final SoundEvent f_11912_ = register("entity.player.burp");
    public static final SoundEvent f_11983_ = register("item.shield.block");
    public static final SoundEvent f_12520_ = register("entity.player.attack.sweep");

    private static SoundEvent register(String name) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(name));
        ForgeRegistries.SOUND_EVENTS.register(sound.location(), sound);
        return sound;
    }
}
