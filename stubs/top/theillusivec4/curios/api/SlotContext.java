// Replacement for the Curios API (own code, written from the mod's calls): which slot a curio sits in, and whose.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) {}
