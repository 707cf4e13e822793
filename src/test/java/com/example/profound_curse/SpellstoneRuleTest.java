/*
 * Builds spellstone items whose canEquip first runs ItemSpellstoneCurioMixin's handler, as a HEAD
 * injection would, and checks the equip rule through Curios. The rule requires the Paradox Engine
 * to be worn and allows each spellstone only once. A sticky flag in persistent data lifts both
 * checks, and a config switch turns the rule off. The tests also read the tooltip lines that come
 * with the rule on EL items, and restore changed config values in finally blocks.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aizistral.enigmaticlegacy.items.generic.ItemSpellstoneCurio;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.mixin.ItemSpellstoneCurioMixin;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.SlotContext;

/** J27: the spellstone rule (ItemSpellstoneCurioMixin at the HEAD of canEquip) and the tooltip lines it comes with. */
class SpellstoneRuleTest {
    static {
        TestHost.load();
    }

    /** An EL spellstone whose canEquip carries the mixin's HEAD injection, as Mixin weaves it. */
    private static Item spellstone() {
        // Each call registers a new item for the spellstone slot type, so two calls give two
        // different spellstones.
        return Curios.addToSlotType("spellstone", new ItemSpellstoneCurio() {
            @Override
            public boolean canEquip(SlotContext ctx, ItemStack stack) {
                CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("canEquip", true);
                MixinHarness.call(new ItemSpellstoneCurioMixin(), ItemSpellstoneCurioMixin.class, "requireParadoxEngine", ctx, stack, cir);
                // If the handler cancels, its return value is final; otherwise the spellstone's
                // own canEquip decides.
                return cir.isCancelled() ? cir.getReturnValue() : super.canEquip(ctx, stack);
            }
        });
    }

    private static List<Component> tooltip(Item item) {
        return new ItemStack(item).m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_);
    }

    private static Component line(List<Component> lines, String text) {
        // Matches the exact text and returns null when no line has it, which the tests assert
        // directly.
        return lines.stream().filter(c -> c.getString().equals(text)).findFirst().orElse(null);
    }

    @Test
    void spellstonesNeedTheEngineOneCopyEachAndTooltipsTellIt() {
        ServerPlayer p = TestHost.player();
        Item stone = spellstone(), other = spellstone();
        String need = "Requires the Paradox Engine to be worn";
        // No engine is worn, so the handler refuses the spellstone.
        assertFalse(Curios.equip(p, new ItemStack(stone)));
        // While the requirement is unmet, the line is dark red.
        assertEquals(ChatFormatting.DARK_RED, line(tooltip(EnigmaticItems.THE_CUBE), need).m_7383_().color());

        assertTrue(Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get())));
        // Four spellstone slots, so the later refusal comes from the one-copy rule, not from a
        // lack of space.
        Curios.setSlotCount(p, "spellstone", 4);
        assertTrue(Curios.equip(p, new ItemStack(stone)));
        assertTrue(Curios.equip(p, new ItemStack(other)));
        // The same item as the first is refused, although free slots remain.
        assertFalse(Curios.equip(p, new ItemStack(stone)));
        // Once the requirement is met, the same line turns gold.
        assertEquals(ChatFormatting.GOLD, line(tooltip(EnigmaticItems.THE_CUBE), need).m_7383_().color());
        assertEquals(null, line(tooltip(ItemRegistry.PARADOX_ENGINE.get()), need));

        // The ring's tooltip: each enabled curse line is followed by its enhanced line, in the ring line's style.
        List<String> ring = tooltip(EnigmaticItems.CURSED_RING).stream().map(Component::getString).collect(Collectors.toList());
        for (int i = 4; i <= 10; i++) assertTrue(ring.get(ring.indexOf("tooltip.enigmaticlegacy.cursedRing" + i) + 1).startsWith("Paradox: "), ring.toString());
        // Seven curse lines give exactly seven enhanced lines, with none anywhere else.
        assertEquals(7, ring.stream().filter(s -> s.startsWith("Paradox: ")).count());
        Component enhanced = line(tooltip(EnigmaticItems.CURSED_RING), "Paradox: using a bed makes it explode");
        assertEquals(ChatFormatting.DARK_RED, enhanced.m_7383_().color());
    }

    @Test
    void configOffStickyBypassAndEnhancedLinesOnlyForEnabledCurses() {
        ServerPlayer p = TestHost.player();
        ModConfig.PE_ENABLE_BED_EXPLOSION.set(false);
        ModConfig.PE_SHOW_DEATH_TOOLTIP.set(false);
        try {
            // Without the engine, the ring shows no enhanced lines at all.
            assertTrue(tooltip(EnigmaticItems.CURSED_RING).stream().noneMatch(c -> c.getString().startsWith("Paradox: ")));
            Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
            List<Component> ring = tooltip(EnigmaticItems.CURSED_RING);
            // Two curses are switched off, so 7 − 2 = 5 enhanced lines remain.
            assertEquals(5, ring.stream().filter(c -> c.getString().startsWith("Paradox: ")).count());
            assertEquals(null, line(ring, "Paradox: using a bed makes it explode"));
        } finally {
            ModConfig.PE_ENABLE_BED_EXPLOSION.set(true);
            ModConfig.PE_SHOW_DEATH_TOOLTIP.set(true);
        }
        // The sticky tag lets a spellstone on without the engine, and skips the one-copy check.
        ServerPlayer q = TestHost.player();
        Item stone = spellstone();
        // The sticky flag in persistent data lets q equip a spellstone without any engine.
        q.getPersistentData().m_128379_("profound_curse:pe_sticky", true);
        Curios.setSlotCount(q, "spellstone", 2);
        assertTrue(Curios.equip(q, new ItemStack(stone)));
        // Under the sticky flag, the same item is accepted a second time as well.
        assertTrue(Curios.equip(q, new ItemStack(stone)));
        // With the rule off, the spellstone's own check decides (one spellstone at all) and no tooltip line is added.
        ModConfig.PE_REQUIRE_FOR_SPELLSTONE.set(false);
        try {
            ServerPlayer r = TestHost.player();
            Curios.setSlotCount(r, "spellstone", 2);
            // With the rule off, the base check lets one spellstone on.
            assertTrue(Curios.equip(r, new ItemStack(spellstone())));
            // A second, different spellstone is refused even though a slot is free.
            assertFalse(Curios.equip(r, new ItemStack(spellstone())));
            assertTrue(tooltip(EnigmaticItems.THE_CUBE).stream().noneMatch(c -> c.getString().startsWith("Requires")));
        } finally {
            // Turns the rule back on for the other tests.
            ModConfig.PE_REQUIRE_FOR_SPELLSTONE.set(true);
        }
    }
}
