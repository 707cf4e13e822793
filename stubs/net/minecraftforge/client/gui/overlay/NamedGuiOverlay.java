// Stand-in for Forge's NamedGuiOverlay (not Forge's code): a GUI overlay's id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {}
