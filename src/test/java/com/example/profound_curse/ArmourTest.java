/*
 * Exercises three armour features against the game that TestHost sets up: crying armour and tools,
 * the four-piece cursed aether set with its shield charges, and a dropped core carapace. Each test
 * starts from TestHost.player(), advances the server with TestHost.tick, and reads results from
 * persistent data, attribute values and a rendered client frame. drawnTextures must run before
 * hudTexts, because hudTexts only reads the graphics of the last frame drawn.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.registry.ItemRegistry;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

/** J14 Crying gear, J15 Cursed Aether armour and J16 Core Carapace: worn, held, hit and dropped. */
class ArmourTest {
    static {
        // Loads the test host when the class is initialised, before any test in it runs.
        TestHost.load();
    }

    /**
     * Key of the shield charge count in the player's persistent data; the set test expects 0 there
     * before the first charge.
     */
    private static final String SHIELD = "profound_curse:aether_shield";

    /**
     * Puts each piece in the slot its ArmorItem reports through m_40402_(); an argument that is
     * not an ArmorItem fails the cast.
     */
    private static void wear(Player p, Item... pieces) {
        for (Item piece : pieces) p.m_8061_(((net.minecraft.world.item.ArmorItem) piece).m_40402_(), new ItemStack(piece));
    }

    @Test
    void cryingArmourCutsIndirectDamageAndCryingToolsExtendReach() {
        ServerPlayer p = TestHost.player();
        MinecraftServer server = p.f_8924_;
        // q has the same armour as p's two crying pieces, but from its base values.
        ServerPlayer q = server.login(UUID.randomUUID(), "Other");
        wear(p, ItemRegistry.CRYING_HELMET.get(), ItemRegistry.CRYING_CHESTPLATE.get());
        // One tick lets the worn pieces take effect before their attribute values are copied to q.
        TestHost.tick(server, 1);
        // Copies p's current values of both attributes into q's base values, so that the two
        // players differ only in the crying pieces' own damage cut.
        q.m_21051_(Attributes.f_22284_).m_22100_(p.m_21133_(Attributes.f_22284_));
        q.m_21051_(Attributes.f_22285_).m_22100_(p.m_21133_(Attributes.f_22285_));
        Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        // A direct hit is not cut; an explosion is cut by 10% per piece before armour, magic too.
        p.m_6469_(p.m_269291_().mobAttack(z), 10);
        q.m_6469_(q.m_269291_().mobAttack(z), 10);
        // Equal results show that the mob attack is not reduced by the crying pieces.
        assertEquals(q.m_21223_(), p.m_21223_(), 1e-4);
        // Twenty ticks separate the hits so the next one does not land inside the window opened by
        // the previous one.
        TestHost.tick(server, 20);
        p.m_21153_(20);
        q.m_21153_(20);
        // p takes 10 and q takes 8: two pieces at 10% each give 10 × (1 − 0.2) = 8 before armour,
        // so after the same armour values both should end equal.
        p.m_6469_(p.m_269291_().m_269036_(null, null), 10);
        q.m_6469_(q.m_269291_().m_269036_(null, null), 8);
        assertEquals(q.m_21223_(), p.m_21223_(), 1e-4);
        TestHost.tick(server, 20);
        p.m_21153_(20);
        // Worked number: 10 less 2 × 10% is 8, and 20 − 8 = 12, so armour leaves this source
        // unchanged and only the piece cut applies.
        p.m_6469_(p.m_269291_().m_269425_(), 10);
        assertEquals(12, p.m_21223_(), 1e-4);

        // Held crying tools: +10% block reach for pickaxe, shovel and hoe; +10% entity reach for sword and axe.
        Item[] tools = {ItemRegistry.CRYING_PICKAXE.get(), ItemRegistry.CRYING_SHOVEL.get(), ItemRegistry.CRYING_HOE.get(),
                ItemRegistry.CRYING_SWORD.get(), ItemRegistry.CRYING_AXE.get(), ItemRegistry.CURSED_BOOK.get()};
        // Indices 0–2 extend block reach, 3–4 extend entity reach, and 5 (the book) changes
        // neither: 4.5 × 1.1 = 4.95 and 3.0 × 1.1 = 3.3. Each tool replaces the last one in the
        // main hand, and one tick passes before the attributes are read.
        for (int i = 0; i < tools.length; i++) {
            p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(tools[i]));
            TestHost.tick(server, 1);
            assertEquals(i < 3 ? 4.95 : 4.5, p.m_21133_(ForgeMod.BLOCK_REACH.get()), 1e-6);
            assertEquals(i == 3 || i == 4 ? 3.3 : 3.0, p.m_21133_(ForgeMod.ENTITY_REACH.get()), 1e-6);
        }

        // Tooltips are checked by suffix only, so earlier lore lines may change without failing
        // this.
        assertTrue(TestHost.shiftTooltip(new ItemStack(ItemRegistry.CRYING_HELMET.get()))
                .endsWith("Each piece worn: -10% damage taken from anything but direct combat."));
        assertTrue(TestHost.shiftTooltip(new ItemStack(ItemRegistry.CRYING_HOE.get())).endsWith("+10% block reach while held."));
        assertTrue(TestHost.shiftTooltip(new ItemStack(ItemRegistry.CRYING_SWORD.get())).endsWith("+10% attack reach while held."));
    }

    @Test
    void cursedAetherSetChargesAShieldThatBlocksHitsAndIsDrawn() {
        ServerPlayer p = TestHost.player();
        MinecraftServer server = p.f_8924_;
        Item[] set = {ItemRegistry.CURSED_AETHER_HELMET.get(), ItemRegistry.CURSED_AETHER_CHESTPLATE.get(),
                ItemRegistry.CURSED_AETHER_LEGGINGS.get(), ItemRegistry.CURSED_AETHER_BOOTS.get()};
        wear(p, set);
        // Advances until m_46467_() reads 199, one tick short of the first charge at 200; for
        // example, from 20 it ticks 179. This needs m_46467_() to be under 199 when the test
        // starts.
        TestHost.tick(server, 200 - (int) p.m_9236_().m_46467_() - 1);
        assertEquals(0, p.getPersistentData().m_128451_(SHIELD));
        TestHost.tick(server, 1);
        assertEquals(1, p.getPersistentData().m_128451_(SHIELD));
        // Another 200 ticks add the second charge, so charging runs on a 200-tick period.
        TestHost.tick(server, 200);
        assertEquals(2, p.getPersistentData().m_128451_(SHIELD));
        // The texture list goes into the failure message so that a missing layer shows what was
        // drawn instead.
        List<String> textures = drawnTextures();
        assertTrue(textures.contains("profound_curse:textures/models/armor/cursed_aether_layer_1.png"), textures.toString());
        assertTrue(textures.contains("profound_curse:textures/models/armor/cursed_aether_layer_2.png"), textures.toString());

        // Each charge blocks an attack and restarts the timer; the HUD and the aura show the charges left.
        Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        // Runs twice, left = 1 then 0. Each blocked attack returns false, keeps the value at 20
        // and spends one charge. The aura shows only while charges remain. The HUD reads 10.0s
        // each time because the block restarts the 200-tick timer (200 / 20 = 10 s).
        for (int left = 1; left >= 0; left--) {
            assertFalse(p.m_6469_(p.m_269291_().mobAttack(z), 5));
            assertEquals(20, p.m_21223_());
            assertEquals(left, p.getPersistentData().m_128451_(SHIELD));
            assertEquals(left > 0, drawnTextures().contains(AURA));
            assertEquals(left > 0 ? List.of("Aether Shield: " + left, "Next charge: 10.0s") : List.of("Next charge: 10.0s"), hudTexts());
            TestHost.tick(server, 10);
        }
        assertTrue(p.m_9236_().playedSounds.contains(SoundEvents.f_11983_));
        // Without charges a hit lands and restarts the timer too.
        TestHost.tick(server, 150);
        // 10 + 150 = 160 ticks after the last block is under 200, so no charge exists and the hit
        // lands.
        assertTrue(p.m_6469_(p.m_269291_().mobAttack(z), 5));
        // The landed hit restarted the timer: after 199 ticks the count is still 0, and the 200th
        // tick brings 1.
        TestHost.tick(server, 199);
        assertEquals(0, p.getPersistentData().m_128451_(SHIELD));
        TestHost.tick(server, 1);
        assertEquals(1, p.getPersistentData().m_128451_(SHIELD));
        // At most ten charges.
        TestHost.tick(server, 2200);
        // 2200 ticks would add eleven charges at one per 200, giving 12, so reading 10 shows the
        // cap.
        assertEquals(10, p.getPersistentData().m_128451_(SHIELD));
        // Burning every tick: a blocked hit starts the invulnerability window, inside which no charge is spent.
        float health = p.m_21223_();
        // Twenty hits of 1, one per tick. A hit outside the invulnerability window spends a charge
        // and opens the window, and hits inside it spend nothing. Ending at 8 means two windows
        // covered the twenty ticks.
        for (int i = 0; i < 20; i++) {
            p.m_6469_(p.m_269291_().m_269387_(), 1);
            TestHost.tick(server, 1);
        }
        assertEquals(8, p.getPersistentData().m_128451_(SHIELD));
        assertEquals(health, p.m_21223_());
        // Called only to draw a fresh frame for hudTexts to read.
        drawnTextures();
        assertEquals("Aether Shield: 8", hudTexts().get(0));
        // Three pieces are no set.
        p.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        assertTrue(p.m_6469_(p.m_269291_().mobAttack(z), 5));
        assertEquals(8, p.getPersistentData().m_128451_(SHIELD));

        assertTrue(TestHost.shiftTooltip(new ItemStack(set[0])).endsWith("A blocked hit restarts the charge timer."));
    }

    private static final String AURA = "profound_curse:textures/models/misc/aether_shield_aura.png";

    /** The lines the last frame's HUD drew. */
    private static List<String> hudTexts() {
        // Keeps only the text draws, in draw order; it draws no frame itself.
        return Minecraft.m_91087_().frameGraphics.draws.stream().filter(d -> d.kind().equals("text")).map(d -> (String) d.what()).toList();
    }

    /** Draws a frame and lists the textures of the world buffers it asked for. */
    private static List<String> drawnTextures() {
        // Draws with partial tick 0, then maps each render type the frame requested to its texture
        // name.
        Minecraft.m_91087_().renderFrame(0);
        return Minecraft.m_91087_().frameBuffers.types.stream().map(RenderType::texture).map(Object::toString).toList();
    }

    @Test
    void droppedCoreCarapaceFloats() {
        ServerPlayer p = TestHost.player();
        p.m_9236_().m_7967_(new ItemEntity(p.m_9236_(), 0.5, 70, 0.5, new ItemStack(ItemRegistry.CORE_CARAPACE.get())));
        ItemEntity stone = new ItemEntity(p.m_9236_(), 2.5, 70, 0.5, new ItemStack(ItemRegistry.CURSED_INGOT.get()));
        p.m_9236_().m_7967_(stone);
        TestHost.tick(p.f_8924_, 40);
        ItemEntity carapace = (ItemEntity) p.m_9236_().getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(ItemRegistry.CORE_CARAPACE.get())).findFirst().orElseThrow();
        // After 40 ticks the carapace is still at its spawn height of 70, while the ingot dropped
        // beside it has fallen to 64.
        assertEquals(70, carapace.m_20186_(), 1e-6);
        assertEquals(64, stone.m_20186_(), 1e-6);
    }
}
