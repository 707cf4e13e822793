// Stand-in for Minecraft's DiggerItem (not Mojang's code): a tiered tool that mines at its tier's speed and adds
// attack damage and speed while held in the main hand.
package net.minecraft.world.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    private final float attackDamage, attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties props) {
        super(tier, props);
        this.attackDamage = attackDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    @Override public float m_8102_(ItemStack stack, BlockState state) { return m_43314_().m_6624_(); }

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
