// Stand-in for Minecraft's StructureTemplateManager (not Mojang's code): templates by id; an unknown id gets an empty one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplate m_230359_(ResourceLocation id) { // getOrCreate
        return templates.computeIfAbsent(id, k -> new StructureTemplate());
    }

    public void put(ResourceLocation id, StructureTemplate template) { templates.put(id, template); }
}
