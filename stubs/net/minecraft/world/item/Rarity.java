// Stand-in for Minecraft's Rarity (not Mojang's code): Forge lets mods add rarities, so this is a class, not an enum.
package net.minecraft.world.item;

import net.minecraft.ChatFormatting;

public record Rarity(String name, ChatFormatting color) {
    public static final Rarity COMMON = new Rarity("common", ChatFormatting.WHITE);
    public static final Rarity UNCOMMON = new Rarity("uncommon", ChatFormatting.YELLOW);
    public static final Rarity RARE = new Rarity("rare", ChatFormatting.AQUA);
    public static final Rarity EPIC = new Rarity("epic", ChatFormatting.LIGHT_PURPLE);

    public static Rarity create(String name, ChatFormatting color) { return new Rarity(name, color); }
}
