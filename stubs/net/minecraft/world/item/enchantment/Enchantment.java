// Stand-in for Minecraft's Enchantment (not Mojang's code): whether it is a curse.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final boolean curse;

    public Enchantment(boolean curse) { this.curse = curse; }

    public boolean m_6589_() { return curse; } // isCurse
}
