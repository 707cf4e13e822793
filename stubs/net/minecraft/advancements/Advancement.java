// Stand-in for Minecraft's Advancement (not Mojang's code): an id and the names of its criteria.
package net.minecraft.advancements;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, Set<String> criteria) {}
