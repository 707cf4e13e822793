// Stand-in for Minecraft's BakedModel (not Mojang's code): a model found for a model location.
package net.minecraft.client.resources.model;

public record BakedModel(ModelResourceLocation location) {}
