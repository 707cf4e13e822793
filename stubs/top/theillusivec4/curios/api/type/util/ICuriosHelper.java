// Replacement for the Curios API (own code, written from the mod's calls): handler lookup and slot modifiers.
package top.theillusivec4.curios.api.type.util;

import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public interface ICuriosHelper {
    LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity);

    void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String slotType, UUID uuid, double amount, AttributeModifier.Operation op);
}
