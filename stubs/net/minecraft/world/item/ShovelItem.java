// Stand-in for Minecraft's ShovelItem (not Mojang's code): a digger tool.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties props) { super(attackDamage, attackSpeed, tier, "shovel", props); }
}
