// Stand-in for Minecraft's Registry (not Mojang's code): only names registry keys here; Forge's registries hold the entries.
package net.minecraft.core;

public interface Registry<T> {}
