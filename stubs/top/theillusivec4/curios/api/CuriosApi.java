// Replacement for the Curios API (own code, written from the mod's calls): entry point to inventories and the helper.
package top.theillusivec4.curios.api;

import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public final class CuriosApi {
    private static final ICuriosHelper HELPER = new ICuriosHelper() {
        public LazyOptional<ICuriosItemHandler> getCuriosHandler(LivingEntity entity) { return getCuriosInventory(entity); }

        public void addSlotModifier(Multimap<Attribute, AttributeModifier> map, String slotType, UUID uuid, double amount, AttributeModifier.Operation op) {
            map.put(Curios.slotAttribute(slotType), new AttributeModifier(uuid, slotType, amount, op));
        }
    };

    public static ICuriosHelper getCuriosHelper() { return HELPER; }

    /**
     * This stub always gives a present LazyOptional, whatever the entity, unlike Curios, which
     * reads the entity's capability and can give an empty one.
     */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { return LazyOptional.of(() -> Curios.inventory(entity)); }
}
