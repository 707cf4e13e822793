package com.example.profound_curse;

import static com.example.profound_curse.recipe.PedestalPosition.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.block.CursedPedestalBlock;
import com.example.profound_curse.block.CursedPedestalBlockEntity;
import com.example.profound_curse.recipe.PedestalPosition;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** J19: pedestal and stands placed as blocks, items put on by right-clicks, crafts run by level ticks. */
class PedestalCraftingTest {
    static {
        TestHost.load();
    }

    private static final BlockPos C = new BlockPos(0, 64, 5);

    /** Right-clicks pos holding count of item (nothing when item is null). */
    private static void click(ServerPlayer p, BlockPos pos, Item item, int count) {
        p.m_21008_(InteractionHand.MAIN_HAND, item == null ? ItemStack.f_41583_ : new ItemStack(item, count));
        p.useItemOn(pos, InteractionHand.MAIN_HAND);
    }

    /** Places the pedestal at C and a stand holding items[i] at at[i]. */
    private static ServerLevel ring(ServerPlayer p, PedestalPosition[] at, Item... items) {
        ServerLevel level = (ServerLevel) p.m_9236_();
        level.m_7731_(C, ModBlocks.CURSED_PEDESTAL.get().m_49966_(), 3);
        for (int i = 0; i < at.length; i++) {
            level.m_7731_(C.m_121955_(at[i].offset), ModBlocks.QUARTZ_DISPLAY_STAND.get().m_49966_(), 3);
            click(p, C.m_121955_(at[i].offset), items[i], 1);
        }
        return level;
    }

    private static Item on(ServerLevel level, BlockPos pos) {
        return ((CursedPedestalBlockEntity) level.m_7702_(pos)).getItem().m_41720_();
    }

    @Test
    void ringCraftsTheAmuletAHundredTicksAfterTheCatalystIsPut() {
        ServerPlayer p = TestHost.player();
        // cursed_amulet.json: ingot, essence, scrap, crying ingot clockwise; here read from the north in another rotation.
        ServerLevel level = ring(p, new PedestalPosition[] {NORTH, EAST, SOUTH, WEST}, ItemRegistry.CRYING_INGOT.get(),
                ItemRegistry.CURSED_INGOT.get(), ItemRegistry.CURSED_ESSENCE.get(), ItemRegistry.CURSED_SCRAP.get());
        assertTrue(level.m_8055_(C.m_121955_(EAST.offset)).m_61143_(CursedPedestalBlock.HAS_ITEM));
        click(p, C, ItemRegistry.CURSED_HEART.get(), 2);
        assertEquals(1, p.m_21205_().m_41613_()); // one heart moved onto the pedestal
        assertTrue(level.m_8055_(C).m_61143_(CursedPedestalBlock.HAS_ITEM));

        TestHost.tick(p.f_8924_, 99);
        assertEquals(ItemRegistry.CURSED_HEART.get(), on(level, C));
        assertTrue(level.sentParticles.stream().anyMatch(s -> s.type() == ParticleTypes.f_123809_));
        TestHost.tick(p.f_8924_, 1);
        assertEquals(ItemRegistry.CURSED_AMULET.get(), on(level, C));
        for (PedestalPosition pos : PedestalPosition.ALL)
            assertFalse(level.m_7702_(C.m_121955_(pos.offset)) instanceof CursedPedestalBlockEntity s && s.hasItem());
        assertEquals(60, level.sentParticles.stream().filter(s -> s.type() == ParticleTypes.f_123745_).count());

        // An empty hand takes the result off.
        click(p, C, null, 0);
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s.m_41720_() == ItemRegistry.CURSED_AMULET.get()));
        assertFalse(level.m_8055_(C).m_61143_(CursedPedestalBlock.HAS_ITEM));
    }

    @Test
    void pedestalItemIsSavedSentAndDroppedWhenBroken() {
        ServerPlayer p = TestHost.player();
        ServerLevel level = ring(p, new PedestalPosition[0]);
        click(p, C, ItemRegistry.CURSED_HEART.get(), 1);
        CursedPedestalBlockEntity be = (CursedPedestalBlockEntity) level.m_7702_(C);
        BlockState state = level.m_8055_(C);
        CursedPedestalBlockEntity loaded = (CursedPedestalBlockEntity) ((CursedPedestalBlock) state.m_60734_()).m_142194_(C, state);
        loaded.m_142466_(be.m_187482_());
        assertEquals(ItemRegistry.CURSED_HEART.get(), loaded.getItem().m_41720_());
        click(p, C, null, 0);
        loaded.m_142466_(be.m_5995_()); // the client's copy follows the update tag, emptied too
        assertFalse(loaded.hasItem());
        loaded.m_142466_(be.m_187482_());
        assertFalse(loaded.hasItem());

        // Broken by hand it drops the item it held, above it; broken with a pickaxe, itself too.
        click(p, C, ItemRegistry.CURSED_SCRAP.get(), 1);
        p.destroyBlock(C);
        assertEquals(List.of("profound_curse:cursed_scrap@65.0"), drops(level));
        level.m_7731_(C, ModBlocks.CURSED_PEDESTAL.get().m_49966_(), 3);
        click(p, C, ItemRegistry.CURSED_SCRAP.get(), 1);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.CRYING_PICKAXE.get()));
        p.destroyBlock(C);
        assertEquals(List.of("profound_curse:cursed_scrap@65.0", "profound_curse:cursed_pedestal@64.5"), drops(level));
    }

    /** The items dropped in the level, as "id@y", which are then taken away. */
    private static List<String> drops(ServerLevel level) {
        List<ItemEntity> items = level.m_45976_(ItemEntity.class, new AABB(C).m_82400_(2));
        items.forEach(ItemEntity::m_146870_);
        return items.stream().map(i -> ForgeRegistries.ITEMS.getKey(i.m_32055_().m_41720_()) + "@" + i.m_20186_()).toList();
    }

    @Test
    void matchingFollowsClockwiseOrderOrAnyPlacementAndStopsWhenAStandIsEmptied() {
        // Ordered: stands mixing diagonals and cardinals match in another rotation; read anticlockwise they do not.
        ServerPlayer p = TestHost.player();
        ServerLevel level = ring(p, new PedestalPosition[] {NORTHEAST, EAST, SOUTHWEST, NORTHWEST}, ItemRegistry.CURSED_SCRAP.get(),
                ItemRegistry.CRYING_INGOT.get(), ItemRegistry.CURSED_INGOT.get(), ItemRegistry.CURSED_ESSENCE.get());
        click(p, C, ItemRegistry.CURSED_HEART.get(), 1);
        assertTrue(((CursedPedestalBlockEntity) level.m_7702_(C)).isCrafting());
        p = TestHost.player();
        level = ring(p, new PedestalPosition[] {NORTHEAST, EAST, SOUTHWEST, NORTHWEST}, ItemRegistry.CURSED_ESSENCE.get(),
                ItemRegistry.CURSED_INGOT.get(), ItemRegistry.CRYING_INGOT.get(), ItemRegistry.CURSED_SCRAP.get());
        click(p, C, ItemRegistry.CURSED_HEART.get(), 1);
        assertFalse(((CursedPedestalBlockEntity) level.m_7702_(C)).isCrafting());

        // Unordered (test_unordered.json: no "ordered" key; its first ingredient, a tag, takes either item): a fourth stand item
        // spoils it, any three in place match, though the north stand's ingot fits the first ingredient the scrap needs.
        p = TestHost.player();
        Item crying = ItemRegistry.CRYING_INGOT.get();
        level = ring(p, new PedestalPosition[] {WEST, SOUTH, NORTH, EAST}, crying, ItemRegistry.CURSED_SCRAP.get(), crying, crying);
        click(p, C, ItemRegistry.CURSED_INGOT.get(), 1);
        assertFalse(((CursedPedestalBlockEntity) level.m_7702_(C)).isCrafting());
        click(p, C, null, 0);
        click(p, C.m_121955_(EAST.offset), null, 0);
        click(p, C, ItemRegistry.CURSED_INGOT.get(), 1);
        TestHost.tick(p.f_8924_, 50);
        // A stand emptied mid-craft stops it: nothing is crafted and the other stands keep their items.
        click(p, C.m_121955_(WEST.offset), null, 0);
        TestHost.tick(p.f_8924_, 60);
        assertEquals(ItemRegistry.CURSED_INGOT.get(), on(level, C));
        assertEquals(ItemRegistry.CURSED_SCRAP.get(), on(level, C.m_121955_(SOUTH.offset)));
        click(p, C.m_121955_(WEST.offset), crying, 1); // putting it back does not restart the craft
        TestHost.tick(p.f_8924_, 100);
        assertEquals(ItemRegistry.CURSED_INGOT.get(), on(level, C));
        click(p, C, null, 0);
        click(p, C, ItemRegistry.CURSED_INGOT.get(), 1);
        TestHost.tick(p.f_8924_, 100);
        assertEquals(ItemRegistry.CURSED_SWORD.get(), on(level, C));
    }
}
