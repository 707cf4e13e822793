/*
 * Calls Enigmatic Legacy's scroll methods directly and runs each mixin handler through
 * MixinHarness at the point Mixin would weave it in. A covenant wearer carries both the Paradox
 * Engine and the Ancient Covenant scroll. The tests compare tooltip text with the expected lines,
 * and experience before and after a drain. Screen.shiftDown is static, so each test that sets it
 * clears it again in a finally block.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aizistral.enigmaticlegacy.helpers.ExperienceHelper;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.mixin.AvariceScrollMixin;
import com.example.profound_curse.mixin.CursedScrollMixin;
import com.example.profound_curse.mixin.FabulousScrollMixin;
import com.example.profound_curse.mixin.FabulousScrollXpMixin;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.Curios;

/** J29: the Enigmatic Legacy scroll mixins, each run at its injection point in the scroll's own method. */
class ScrollMixinTest {
    static {
        TestHost.load();
    }

    /**
     * The tooltip list appendHoverText fills. Each of AvariceScroll's lines is one two-argument
     * ItemLoreHelper.addLocalizedString call, so the n-th add of the scroll's own is that call's ordinal n: the
     * INVOKE injections for an ordinal run just before it.
     */
    private static final class InvokeOrdinals extends ArrayList<Component> {
        /**
         * Maps a zero-based count of the scroll's own adds to the name of the handler to run just
         * before that add.
         */
        private final Map<Integer, String> injections;
        private final ItemStack stack;
        /**
         * Counts only the scroll's own adds; lines added by a handler leave it unchanged.
         */
        private int ordinal;
        /**
         * Set while a handler runs, so the handler's own adds neither consult the map nor start
         * another injection.
         */
        private boolean injecting;

        InvokeOrdinals(Map<Integer, String> injections, ItemStack stack) {
            this.injections = injections;
            this.stack = stack;
        }

        @Override
        public boolean add(Component line) {
            // With 6 mapped to afterScroll6, the scroll's seventh add runs that handler first, so
            // the injected lines land ahead of the scroll's line.
            String method = injecting ? null : injections.get(ordinal++);
            if (method != null) {
                injecting = true;
                // An empty anonymous subclass gives the handler an instance. This list is passed
                // as the tooltip, so the handler's lines also come through add.
                MixinHarness.call(new AvariceScrollMixin() {}, AvariceScrollMixin.class, method, stack,
                        Minecraft.m_91087_().f_91073_, this, TooltipFlag.f_256752_, new CallbackInfo("appendHoverText", true));
                injecting = false;
            }
            // The scroll's own line is appended only after any injected lines.
            return super.add(line);
        }
    }

    /** appendHoverText of an EL scroll, then the mixin's TAIL injection. */
    private static List<String> tail(Item scroll, Object mixin, Class<?> type) {
        return tail(scroll, mixin, type, Minecraft.m_91087_().f_91073_);
    }

    /**
     * Takes the level as an argument so a test can pass a server level in place of the client's.
     */
    private static List<String> tail(Item scroll, Object mixin, Class<?> type, Level level) {
        ItemStack stack = new ItemStack(scroll);
        List<Component> lines = new ArrayList<>();
        scroll.m_7373_(stack, level, lines, TooltipFlag.f_256752_);
        // Runs only after the scroll's own lines are complete, as a TAIL injection would.
        MixinHarness.call(mixin, type, "onAppendHoverText", stack, level, lines, TooltipFlag.f_256752_,
                new CallbackInfo("appendHoverText", true));
        return lines.stream().map(Component::getString).collect(Collectors.toList());
    }

    private static ServerPlayer covenant() {
        ServerPlayer p = TestHost.player();
        // Equips the engine first, then the covenant scroll; the equip results are not checked
        // here.
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        Curios.equip(p, new ItemStack(ItemRegistry.ANCIENT_COVENANT_SCROLL.get()));
        return p;
    }

    @Test
    void scrollTooltipsGainTheCovenantLines() {
        covenant();
        ItemStack avarice = new ItemStack(EnigmaticItems.AVARICE_SCROLL);
        // Ordinal 6 is the scroll's seventh own add and ordinal 9 its tenth. The slice below shows
        // two covenant lines before key 6 and the Fortune line before key 8.
        List<Component> lines = new InvokeOrdinals(Map.of(6, "afterScroll6", 9, "afterScroll1"), avarice);
        avarice.m_41720_().m_7373_(avarice, Minecraft.m_91087_().f_91073_, lines, TooltipFlag.f_256752_);
        String k = "tooltip.enigmaticlegacy.avariceScroll";
        // Tooltip indices 5 to 12: the scroll's key 5, followed by its later lines with the
        // injected ones placed between them.
        assertEquals(List.of(k + 5, "Ancient Covenant: kill drops are copied three times",
                        "Ancient Covenant: slain monsters drop Astral Dust", k + 6, k + 7, "tooltip.enigmaticlegacy.void",
                        "Ancient Covenant: +3 Fortune on mined blocks", k + 8),
                lines.subList(5, 13).stream().map(Component::getString).collect(Collectors.toList()));

        String c = "tooltip.enigmaticlegacy.cursed_scroll";
        Screen.shiftDown = true;
        try {
            // 7 + 0 curses: +35% attack speed and health, +7% reach before the bearer line; with shift the
            // per-curse steps follow the description.
            assertEquals(List.of(c + 1, c + 2, c + 3, c + 4, "+5% Attack Speed", "+5% Max Health", "+1% Reach",
                            "tooltip.enigmaticlegacy.void", "+35% Attack Speed", "+35% Max Health", "+7% Reach", c + "_bearer"),
                    tail(EnigmaticItems.CURSED_SCROLL, new CursedScrollMixin(), CursedScrollMixin.class));
            String f = "tooltip.enigmaticlegacy.fabulousScroll";
            assertEquals(List.of(f + 1, f + 2, f + 3, "The Ancient Covenant bears witness:", "Flight no longer drains experience."),
                    tail(EnigmaticItems.FABULOUS_SCROLL, new FabulousScrollMixin(), FabulousScrollMixin.class));
        } finally {
            Screen.shiftDown = false;
        }
    }

    /** ExperienceHelper.drainPlayerXP with FabulousScrollXpMixin at its HEAD. */
    private static void drain(ServerPlayer p, int amount) {
        // A cancellable callback, checked below to decide whether the real drain runs.
        CallbackInfo ci = new CallbackInfo("drainPlayerXP", true);
        MixinHarness.call(null, FabulousScrollXpMixin.class, "onDrainPlayerXP", p, amount, ci);
        // Mirrors a cancellable HEAD injection: once the handler cancels, drainPlayerXP is skipped
        // entirely.
        if (!ci.isCancelled()) ExperienceHelper.drainPlayerXP(p, amount);
    }

    @Test
    void flightDrainsNoExperienceWithBothScrolls() {
        ServerPlayer p = covenant();
        // Gives 100 experience, which the field read below starts from.
        p.m_6756_(100);
        Curios.equip(p, new ItemStack(EnigmaticItems.FABULOUS_SCROLL));
        p.m_150110_().f_35935_ = true;
        drain(p, 10);
        // With engine, covenant and fabulous scroll all worn and the flag set, the handler cancels
        // and nothing is drained.
        assertEquals(100, p.f_36079_);
        p.m_150110_().f_35935_ = false;
        drain(p, 10);
        // With the flag cleared, the drain runs: 100 − 10 = 90.
        assertEquals(90, p.f_36079_);
    }

    @Test
    void covenantLinesNeedTheScrollAClientLevelAndShiftAndFlightDrainsWithoutIt() {
        ServerPlayer p = TestHost.player();
        Screen.shiftDown = true;
        try {
            // Without the covenant, the cursed scroll shows six lines, where the first test shows
            // twelve with it.
            assertEquals(6, tail(EnigmaticItems.CURSED_SCROLL, new CursedScrollMixin(), CursedScrollMixin.class).size());
            Curios.equip(p, new ItemStack(EnigmaticItems.FABULOUS_SCROLL));
            p.m_6756_(100);
            p.m_150110_().f_35935_ = true;
            drain(p, 10);
            // With no covenant worn, the 10 is drained even with the flag set.
            assertEquals(90, p.f_36079_);
            ServerPlayer q = covenant();
            // q wears the covenant, but passing q's server level keeps the count at six: the extra
            // lines need a client level.
            assertEquals(6, tail(EnigmaticItems.CURSED_SCROLL, new CursedScrollMixin(), CursedScrollMixin.class, q.m_9236_()).size());
            Screen.shiftDown = false;
            // Without shift, the fabulous scroll keeps only its three own lines.
            assertEquals(3, tail(EnigmaticItems.FABULOUS_SCROLL, new FabulousScrollMixin(), FabulousScrollMixin.class).size());
        } finally {
            Screen.shiftDown = false;
        }
    }
}
