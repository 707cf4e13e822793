// Stand-in for Minecraft's ModelManager (not Mojang's code): an item model exists where its JSON is on the classpath.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    public BakedModel m_119422_(ModelResourceLocation location) { // getModel
        ResourceLocation id = location.id();
        String path = "assets/" + id.m_135827_() + "/models/item/" + id.m_135815_() + ".json";
        return ModelManager.class.getClassLoader().getResource(path) == null ? null : new BakedModel(location);
    }
}
