// Stand-in for Minecraft's AxeItem (not Mojang's code): a digger tool.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties props) { super(attackDamage, attackSpeed, tier, "axe", props); }
}
