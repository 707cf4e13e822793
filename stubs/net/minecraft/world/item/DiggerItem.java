// Stand-in for Minecraft's DiggerItem (not Mojang's code): a tiered tool that mines at its tier's speed, is the right
// tool for the blocks its mineable tag lists, and adds attack damage and speed while held in the main hand.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class DiggerItem extends TieredItem {
    private static Map<ResourceLocation, JsonObject> tags; // the packs' data/*/tags, read once
    private final float attackDamage, attackSpeed;
    private final ResourceLocation mineable; // the block tag minecraft:mineable/<tool>

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, String tool, Properties props) {
        super(tier, props);
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
        this.mineable = new ResourceLocation("minecraft", "blocks/mineable/" + tool);
    }

    @Override public float m_8102_(ItemStack stack, BlockState state) { return m_43314_().m_6624_(); }

    public boolean m_8096_(BlockState state) { // isCorrectToolForDrops: the block is in this tool's mineable tag
        if (tags == null) tags = ResourceManager.listJson("data", "tags");
        JsonObject tag = tags.get(mineable);
        return tag != null && tag.getAsJsonArray("values").contains(new JsonPrimitive(String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_()))));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return mainHand(slot, attackDamage, attackSpeed); }

    static Multimap<Attribute, AttributeModifier> mainHand(EquipmentSlot slot, double damage, double speed) {
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        if (slot != EquipmentSlot.MAINHAND) return map;
        map.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", damage, AttributeModifier.Operation.ADDITION));
        map.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", speed, AttributeModifier.Operation.ADDITION));
        return map;
    }
}
