// Stand-in for Minecraft's PickaxeItem (not Mojang's code): a digger tool.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties props) { super(attackDamage, attackSpeed, tier, "pickaxe", props); }
}
