/*
 * Tests the Ancient Covenant Scroll worn beside the Paradox Engine and the cursed ring. Each test
 * builds a wearer, adds one of two Enigmatic Legacy scrolls, then checks either stat growth or the
 * drop and fortune bonuses; a separate test checks the tooltip. The helpers read tooltips, run the
 * fortune mixin handler directly with a preset callback, and total the dropped items of one kind
 * in the level.
 */
package com.example.profound_curse.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.MixinHarness;
import com.example.profound_curse.TestHost;
import com.example.profound_curse.mixin.FortuneMixin;
import com.example.profound_curse.registry.ItemRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeMod;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;

/** J7 Ancient Covenant Scroll, worn with the Paradox Engine and the EL cursed ring (so no solo penalties). */
class AncientCovenantScrollTest {
    static { TestHost.load(); }

    static Item scroll() { return ItemRegistry.ANCIENT_COVENANT_SCROLL.get(); }

    /**
     * The scroll is refused until the engine and the cursed ring are worn. Once accepted it leaves
     * two scroll slots, so the Enigmatic Legacy scroll passed in fits beside it.
     */
    static ServerPlayer wearer(Item elScroll) {
        ServerPlayer p = TestHost.player();
        assertFalse(Curios.equip(p, new ItemStack(scroll())));
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        Curios.equip(p, new ItemStack(EnigmaticItems.CURSED_RING));
        assertTrue(Curios.equip(p, new ItemStack(scroll())));
        assertEquals(2, CuriosApi.getCuriosInventory(p).resolve().get().getCurios().get("scroll").getSlots());
        assertTrue(Curios.equip(p, new ItemStack(elScroll)));
        return p;
    }

    @Test
    void withTheCursedScrollStatsGrowWithSevenPlusTheCurseCount() {
        ServerPlayer p = wearer(EnigmaticItems.CURSED_SCROLL);
        p.f_8924_.tick();
        assertEquals(27, p.m_21233_(), 1e-4); // 20 * (1 + 0.05 * 7)
        // 4 × 1.35, the same factor of 1 + 0.05 × 7 as health.
        assertEquals(5.4, p.m_21133_(Attributes.f_22283_), 1e-6);
        // 3 × (1 + 0.01 × 7) = 3.21.
        assertEquals(3.21, p.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        ItemStack cursed = new ItemStack(Items.DIAMOND);
        cursed.m_41663_(Enchantments.BINDING_CURSE, 1);
        cursed.m_41663_(Enchantments.VANISHING_CURSE, 1);
        p.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, cursed);
        p.f_8924_.tick();
        // 20 × (1 + 0.05 × 9) = 29.
        assertEquals(29, p.m_21233_(), 1e-4); // 7 + 2 curses
        // 3 × (1 + 0.01 × 9) = 3.27.
        assertEquals(3.27, p.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        Curios.unequip(p, EnigmaticItems.CURSED_SCROLL);
        p.f_8924_.tick();
        // Without the cursed scroll the bonus is gone entirely, back to base 20.
        assertEquals(20, p.m_21233_(), 1e-4);
    }

    @Test
    void withTheAvariceScrollKillDropsAreTripledMonstersGiveDustAndBreaksGainFortune() {
        ServerPlayer p = wearer(EnigmaticItems.AVARICE_SCROLL);
        Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        z.m_7678_(1.5, 64, 0.5, 0, 0);
        // The zombie's loot is a single diamond; the count below finds 4 diamonds in the world
        // after the kill.
        z.loot.add(new ItemStack(Items.DIAMOND));
        p.m_9236_().m_7967_(z);
        // At half a heart one hit kills, so the kill drops happen inside m_5706_.
        z.m_21153_(0.5F);
        p.m_5706_(z);
        assertEquals(4, count(p, Items.DIAMOND));
        assertEquals(1, count(p, EnigmaticItems.ASTRAL_DUST));

        ItemStack pick = new ItemStack(Items.DIAMOND);
        pick.m_41663_(Enchantments.f_44987_, 2);
        // The wearer's break arms a bonus for the next fortune query: 2 + 3 = 5.
        p.destroyBlock(new BlockPos(3, 63, 3));
        assertEquals(5, fortune(pick));
        assertEquals(2, fortune(pick)); // the bonus went to that break's first query
        // Another player's break arms nothing, so the query stays at the vanilla 2.
        ServerPlayer other = p.f_8924_.login(java.util.UUID.randomUUID(), "Other");
        other.destroyBlock(new BlockPos(4, 63, 3));
        assertEquals(2, fortune(pick));
    }

    @Test
    void tooltipShowsTheSlotOrTheLore() {
        assertTrue(tooltip().contains("+1 Scroll Slot\nRequires the Paradox Engine to be worn"), tooltip());
        // Shift is reset in finally, because it is a static flag read by later tests.
        Screen.shiftDown = true;
        try {
            assertTrue(tooltip().contains("reach grow with 7 + your curse count."), tooltip());
        } finally {
            Screen.shiftDown = false;
        }
    }

    static String tooltip() {
        return String.join("\n", new ItemStack(scroll()).m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList());
    }

    /**
     * The callback is preset with the vanilla level, as the real call would pass it. The handler
     * may replace that value, and the result is read back out.
     */
    static int fortune(ItemStack tool) {
        var cir = new CallbackInfoReturnable<>("getItemEnchantmentLevel", true, EnchantmentHelper.getItemEnchantmentLevel(Enchantments.f_44987_, tool));
        MixinHarness.call(null, FortuneMixin.class, "onGetItemEnchantmentLevel", Enchantments.f_44987_, tool, cir);
        return (Integer) cir.getReturnValue();
    }

    /**
     * Sums stack sizes over every item entity of that kind in the level, so one stack of 4 and
     * four stacks of 1 count alike.
     */
    static long count(ServerPlayer p, Item item) {
        return p.m_9236_().getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }
}
