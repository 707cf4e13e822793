/*
 * Tests the Paradox Engine curio and the sticky tags set on logout. The tests cover the engine's
 * extra spellstone slot, its advancement, its binding and how creative mode affects it, and its
 * conflict with a worn spellstone. A halo item that frees the engine is also checked. The sticky
 * tags survive login and respawn and allow curios on until the first server tick. Helpers read the
 * spellstone slot count and the engine's tooltip.
 */
package com.example.profound_curse.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.TestHost;
import com.example.profound_curse.item.ParadoxEngine;
import com.example.profound_curse.registry.ItemRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;

/** J3 Paradox Engine and J28 sticky tags, worn through Curios. */
class ParadoxEngineTest {
    static { TestHost.load(); }

    static Item engine() { return ItemRegistry.PARADOX_ENGINE.get(); }

    /**
     * Count of spellstone slots in the player's Curios inventory.
     */
    static int spellstoneSlots(ServerPlayer p) { return CuriosApi.getCuriosInventory(p).resolve().get().getCurios().get("spellstone").getSlots(); }

    static String tooltip() {
        return String.join("\n", new ItemStack(engine()).m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList());
    }

    @Test
    void engineAddsASpellstoneSlotAwardsItsAdvancementStaysBoundAndOverDeath() throws Exception {
        ServerPlayer p = TestHost.player();
        assertTrue(Curios.equip(p, new ItemStack(engine())));
        // One base slot plus the engine's one.
        assertEquals(2, spellstoneSlots(p));
        assertTrue(p.m_8960_().isDone(p.f_8924_.m_129889_().m_136041_(new ResourceLocation("profound_curse:paradox_engine"))));
        // In survival the engine cannot be taken off.
        assertFalse(Curios.unequip(p, engine()));
        assertTrue(tooltip().contains("eternallyBound1\ntooltip.enigmaticlegacy.eternallyBound2\n"), tooltip());
        p.m_6469_(p.m_269291_().m_269341_(), 1000);
        assertTrue(p.m_21224_());
        // The engine is still worn after death and respawn.
        ServerPlayer r = p.f_8924_.respawn(p);
        assertTrue(SuperpositionHandler.hasCurio(r, engine()));
        r.m_143403_(GameType.CREATIVE);
        assertTrue(tooltip().contains("eternallyBound2_creative"), tooltip());
        TestHost.verifyWithoutLocalPlayer(ParadoxEngine.class); // as on a dedicated server
        // In creative the bound engine can be removed, and the extra slot goes with it.
        assertTrue(Curios.unequip(r, engine()));
        assertEquals(1, spellstoneSlots(r));
        Screen.shiftDown = true;
        try {
            assertTrue(tooltip().contains("Grants one extra spellstone slot.\n"), tooltip());
        } finally {
            Screen.shiftDown = false;
        }
    }

    @Test
    void engineIsRefusedBesideASpellstoneAndTheHaloOfTheEndFreesIt() {
        ServerPlayer p = TestHost.player();
        // Two slots let the cube go in, and with a spellstone worn the engine is refused.
        Curios.setSlotCount(p, "spellstone", 2);
        assertTrue(Curios.equip(p, new ItemStack(EnigmaticItems.THE_CUBE)));
        assertFalse(Curios.equip(p, new ItemStack(engine())));
        // Back to one slot with the cube removed, the engine is accepted.
        Curios.setSlotCount(p, "spellstone", 1);
        Curios.unequip(p, EnigmaticItems.THE_CUBE);
        assertTrue(Curios.equip(p, new ItemStack(engine())));
        // The halo is a charm item registered under goety_revelation:halo_of_the_end; wearing it
        // lets the engine come off.
        Item halo = Curios.addToSlotType("charm", new Item(new Item.Properties()));
        ForgeRegistries.ITEMS.register(new ResourceLocation("goety_revelation", "halo_of_the_end"), halo);
        assertFalse(Curios.unequip(p, engine()));
        Curios.equip(p, new ItemStack(halo));
        assertTrue(Curios.unequip(p, engine()));
    }

    @Test
    void logoutSavesStickyTagsTheCloneKeepsThemAndTheyLetCuriosOnUntilTheFirstTick() {
        ServerPlayer p = TestHost.player();
        MinecraftServer server = p.f_8924_;
        Item amulet = ItemRegistry.CURSED_AMULET.get();
        Curios.equip(p, new ItemStack(engine()));
        Curios.equip(p, new ItemStack(amulet));
        // Logging out with the engine and amulet worn sets their sticky tags, which the new
        // login's data shows.
        server.logout(p);
        ServerPlayer back = server.login(p.m_20148_(), "Tester");
        CompoundTag data = back.getPersistentData();
        assertTrue(data.m_128471_("profound_curse:pe_sticky") && data.m_128471_("profound_curse:amulet_sticky"));
        // No tag is set for an item that was not worn.
        assertFalse(data.m_128471_("profound_curse:wdh_sticky"));
        // The tags are carried onto the respawned player.
        back.m_6469_(back.m_269291_().m_269341_(), 1000);
        ServerPlayer r = server.respawn(back);
        // Creative lets both bound items come off, and survival is restored before the equip test.
        r.m_143403_(GameType.CREATIVE);
        Curios.unequip(r, engine());
        Curios.unequip(r, amulet);
        r.m_143403_(GameType.SURVIVAL);
        assertTrue(Curios.equip(r, new ItemStack(amulet))); // no engine, but the copied sticky tag
        // The first tick clears the amulet's sticky tag, so without the engine the amulet is
        // refused again.
        server.tick();
        assertFalse(r.getPersistentData().m_128441_("profound_curse:amulet_sticky"));
        Curios.unequip(r, amulet);
        assertFalse(Curios.equip(r, new ItemStack(amulet)));
    }
}
