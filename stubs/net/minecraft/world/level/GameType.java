// Stand-in for Minecraft's GameType (not Mojang's code): each mode sets the player's abilities.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public void m_46398_(Abilities a) { // updatePlayerAbilities
        a.f_35936_ = this == CREATIVE || this == SPECTATOR;
        a.f_35937_ = this == CREATIVE;
        a.f_35934_ = this == CREATIVE || this == SPECTATOR;
        a.f_35935_ = this == SPECTATOR || (this == CREATIVE && a.f_35935_);
    }
}
