/*
 * Defines a sword of the ASTRAL tier that fires an AstralRipperProjectile when used. A random
 * projectile variant is picked, it is placed in front of the player and sent along the look
 * direction, and then the item goes on a cooldown whose length comes from the config. Each shot
 * also plays a sound and costs one point of durability. The static isHolding lets other code check
 * whether the main-hand item is an AstralRipper.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.entity.AstralRipperProjectile;
import com.example.profound_curse.registry.ModTiers;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Астральный Вырыватель — меч.
 * ПКМ — запускает Астральный Снаряд (AstralRipperProjectile) и уходит на кулдаун.
 */
public class AstralRipper extends SwordItem {

    /**
     * Passes ModTiers.ASTRAL with a damage argument of 3 and a speed argument of -2.2f to
     * SwordItem, and sets EPIC rarity.
     */
    public AstralRipper() {
        super(ModTiers.ASTRAL, 3, -2.2f,
                new Item.Properties()
                        .m_41487_(1)
                        .m_41497_(Rarity.EPIC)
                        .m_41486_());
    }

    @Override
    @Nonnull
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level,
                                                   @Nonnull Player player,
                                                   @Nonnull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The cooldown length is read from the config on every use, so a changed value applies to
        // the next shot.
        int cooldownTicks = ModConfig.ASTRAL_RIPPER_COOLDOWN_TICKS.get();

        // Если предмет уже на кулдауне — не стреляем
        if (player.m_36335_().m_41519_(this)) {
            // Returns early through m_19100_, so no projectile, sound or durability cost happens
            // while the cooldown is running.
            return InteractionResultHolder.m_19100_(stack);
        }

        // Spawning, starting the cooldown, the sound and the durability cost all run only where
        // level.f_46443_ is false. The same flag is then passed into the returned result.
        if (!level.f_46443_) {
            // Случайный тип снаряда (0-3)
            int projectileType = level.f_46441_.m_188503_(AstralRipperProjectile.VARIANT_COUNT);

            Vec3 lookVec = player.m_20154_();
            AstralRipperProjectile projectile =
                    new AstralRipperProjectile(level, player, projectileType, stack);
            // Starts the projectile half a block along the look vector from the player's position,
            // with the vertical coordinate lowered by 0.3. For example, looking straight along +x,
            // the spawn point is at x + 0.5 with y and z only shifted vertically.
            projectile.m_6034_(
                    player.m_20185_() + lookVec.f_82479_ * 0.5,
                    player.m_20188_() - 0.3 + lookVec.f_82480_ * 0.5,
                    player.m_20189_() + lookVec.f_82481_ * 0.5);
            // Sends the projectile along the same look vector, with 1.0f and 0.0f as the remaining
            // arguments.
            projectile.m_6686_(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_, 1.0f, 0.0f);
            level.m_7967_(projectile);

            // Кулдаун
            player.m_36335_().m_41524_(this, cooldownTicks);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12520_, SoundSource.PLAYERS, 0.8f, 1.2f);

            // Урон прочности за выстрел
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, Level level,
                      @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        if (Screen.m_96638_()) {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift3");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift5");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift6");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift7");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.astral_ripper_shift8");
        } else {
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }

    /** Проверка: держит ли игрок Астральный Вырыватель в основной руке. */
    public static boolean isHolding(Player player) {
        // Checks with instanceof, so subclasses of AstralRipper also count. Only the stack from
        // m_21205_ is checked.
        return player.m_21205_().m_41720_() instanceof AstralRipper;
    }
}
