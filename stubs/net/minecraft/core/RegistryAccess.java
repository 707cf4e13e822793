// Stand-in for Minecraft's RegistryAccess (not Mojang's code): passed to recipe results, which need nothing from it here.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
