// Stand-in for Minecraft's HoeItem (not Mojang's code): a digger tool.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, int attackDamage, float attackSpeed, Properties props) { super(attackDamage, attackSpeed, tier, "hoe", props); }
}
