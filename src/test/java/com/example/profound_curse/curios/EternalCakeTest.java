/*
 * Tests the Eternal Cake worn in a charm slot. Eating charges the cake, and its durability bar
 * follows the charge. A full charge is spent to refuse one death, while a lower charge lets the
 * death happen. After the True Notch Apple, drinking takes half as long. The use helper holds an
 * item, starts using it and ticks, then reports whether the use has ended.
 */
package com.example.profound_curse.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.example.profound_curse.TestHost;
import com.example.profound_curse.item.EternalCake;
import com.example.profound_curse.registry.ItemRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;

/** J8 Eternal Cake, worn in a charm slot (no Paradox Engine needed). */
class EternalCakeTest {
    static { TestHost.load(); }

    /**
     * The charge is set on the stack before it is equipped, so each test starts from a known
     * charge.
     */
    static ServerPlayer wearer(int charge) {
        ServerPlayer p = TestHost.player();
        ItemStack cake = new ItemStack(ItemRegistry.ETERNAL_CAKE.get());
        EternalCake.setCharge(cake, charge);
        assertTrue(Curios.equip(p, cake));
        return p;
    }

    static int charge(ServerPlayer p) { return EternalCake.getCharge(EternalCake.findEquippedCake(p)); }

    /** Uses the item in the main hand and ticks; true once the use has finished. */
    static boolean use(ServerPlayer p, Item item, int ticks) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        p.useItem(InteractionHand.MAIN_HAND);
        TestHost.tick(p.f_8924_, ticks);
        // Not using any more means the eat or drink finished within the ticks given.
        return !p.m_6117_();
    }

    @Test
    void eatingChargesTheCakeAndAFullChargeRefusesOneDeath() {
        ServerPlayer p = wearer(0);
        // Food level 4 leaves the player hungry enough to eat.
        p.m_36324_().m_38705_(4); // hungry
        // 31 ticks are not enough; one more tick finishes the beef.
        assertFalse(use(p, Items.COOKED_BEEF, 31));
        TestHost.tick(p.f_8924_, 1);
        // One cooked beef adds 8 charge.
        assertEquals(8, charge(p));
        ItemStack worn = EternalCake.findEquippedCake(p);
        assertTrue(worn.m_41720_().m_142522_(worn));
        // At 8 of 100 charge the bar is 1 wide, and at 100 it is 13 wide.
        assertEquals(1, worn.m_41720_().m_142158_(worn));
        EternalCake.setCharge(worn, 96);
        // 96 + 8 is capped at 100.
        use(p, Items.COOKED_BEEF, 32);
        assertEquals(100, charge(p));
        assertEquals(13, worn.m_41720_().m_142158_(worn));

        p.m_7311_(100);
        // At full charge the lethal hit is refused: health returns to max, and charge and food
        // level both drop to 0.
        p.m_6469_(p.m_269291_().m_269341_(), 1000);
        assertFalse(p.m_21224_());
        assertEquals(p.m_21233_(), p.m_21223_());
        assertFalse(p.m_6060_());
        assertEquals(0, charge(p));
        assertEquals(0, p.m_36324_().m_38702_());
        TestHost.tick(p.f_8924_, 20);
        // The refused death spent the whole charge, so nothing stops this one.
        p.m_6469_(p.m_269291_().m_269341_(), 1000); // drained: this death goes ahead
        assertTrue(p.m_21224_());
    }

    @Test
    void belowFullChargeDeathGoesAheadAndTheCakeKeepsItsCharge() {
        // 99 is one short of full, so the cake does not step in.
        ServerPlayer p = wearer(99);
        p.m_6469_(p.m_269291_().m_269341_(), 1000);
        assertTrue(p.m_21224_());
        assertEquals(99, charge(p));
    }

    @Test
    void afterTheTrueNotchAppleDrinksTakeHalfAsLong() {
        ServerPlayer p = wearer(0);
        // A potion takes longer than 16 ticks at first; the next 16 ticks finish it.
        assertFalse(use(p, Items.POTION, 16));
        TestHost.tick(p.f_8924_, 16);
        assertTrue(use(p, ItemRegistry.TRUE_NOTCH_APPLE.get(), 32));
        // After the apple the same potion finishes within 16 ticks.
        assertTrue(use(p, Items.POTION, 16));
    }

    @Test
    void tooltipTellsTheCharmOrItsWholeStory() {
        ItemStack cake = new ItemStack(ItemRegistry.ETERNAL_CAKE.get());
        assertTrue(tooltip(cake).contains("Prevents one death at full charge"), tooltip(cake));
        Screen.shiftDown = true;
        try {
            assertTrue(tooltip(cake).contains("At full charge it spends all to stop a death."), tooltip(cake));
        } finally {
            Screen.shiftDown = false;
        }
    }

    static String tooltip(ItemStack s) {
        return String.join("\n", s.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList());
    }
}
