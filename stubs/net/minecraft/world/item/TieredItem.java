// Stand-in for Minecraft's TieredItem (not Mojang's code): durability from its tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties props) { super(props.m_41499_(tier.m_6609_())); this.tier = tier; }

    public Tier m_43314_() { return tier; } // getTier
}
