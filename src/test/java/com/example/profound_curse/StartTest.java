/*
 * Boots the mod once through TestHost, then checks what start-up left behind. It counts the mod's
 * entries in each Forge registry, reads the creative tab's contents and order, checks the
 * strengthened wither's health, and checks that two config specs reached the loader. It also
 * checks config key paths. The second test pushes the Astral Miner fortune bonus past its range
 * and reads it back through both the tooltip and the FortuneMixin handler. It restores the value
 * in a finally block, because the config is static state shared with every later test.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.entity.StrengthenedWitherEntity;
import com.example.profound_curse.mixin.FortuneMixin;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEntities;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** J1 (mod start) and J2 (config), through Profound_curse as the host loads it. */
class StartTest {
    static {
        // A static block makes the game load before any test method here runs; calling the empty
        // TestHost.load is enough, since touching TestHost runs its own static loader.
        TestHost.load();
    }

    private static long count(IForgeRegistry<?> registry) {
        // Only keys whose m_135827_() equals the mod's id are counted, so entries from other
        // loaded mods never change the totals below.
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(Profound_curse.MODID)).count();
    }

    @Test
    void startRegistersEverythingAndTheTabListsItsEntriesInOrder() {
        ServerPlayer player = TestHost.player();
        // The totals are exact, so adding or removing a registration in any of these registries
        // means updating the matching number.
        assertEquals(39, count(ForgeRegistries.ITEMS));
        assertEquals(3, count(ForgeRegistries.BLOCKS));
        assertEquals(2, count(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(2, count(ForgeRegistries.ENTITY_TYPES));
        assertEquals(2, count(ForgeRegistries.MOB_EFFECTS));
        assertEquals(4, count(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(1, count(ForgeRegistries.RECIPE_TYPES));
        assertEquals(1, count(ForgeRegistries.RECIPE_SERIALIZERS));
        assertEquals(1, count(ForgeRegistries.FEATURES));

        // The tab is looked up by its id in the registry that Registries.f_279569_ selects, then
        // cast to CreativeModeTab.
        CreativeModeTab tab = (CreativeModeTab) ForgeRegistries.byKey(Registries.f_279569_)
                .getValue(new ResourceLocation("profound_curse", "profound_curse_tab"));
        // Each displayed stack becomes its item's registry path, so the list compares by name and
        // keeps the tab's order.
        List<String> entries = tab.getDisplayItems().stream()
                .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).collect(Collectors.toList());
        // 35 of the 39 registered items are shown, and none of the shown entries is an
        // astral_projectile one.
        assertEquals(35, entries.size());
        // Only the first three and last three positions are pinned, so reordering the middle of
        // the tab still passes, but moving either end fails.
        assertEquals(List.of("paradox_engine", "core_carapace", "eternal_cake"), entries.subList(0, 3));
        assertEquals(List.of("cursed_pedestal", "quartz_display_stand", "cursed_bedrock"), entries.subList(32, 35));
        assertTrue(entries.stream().noneMatch(e -> e.startsWith("astral_projectile")));
        assertEquals("Profound Curse", tab.m_40786_().getString());

        // The MOD-bus subscriber gave the strengthened wither the wither's attributes.
        StrengthenedWitherEntity wither = ModEntities.STRENGTHENED_WITHER.get().m_20615_(player.m_9236_());
        assertNotNull(wither);
        // The 600 here is the same figure StrengthenedWitherTest expects from a fresh strengthened
        // wither.
        assertEquals(600.0F, wither.m_21223_());
        // Both specs were handed to the loader.
        assertEquals(2, net.minecraftforge.fml.config.ModConfig.REGISTERED.stream()
                .filter(c -> c.modId().equals(Profound_curse.MODID)).count());
    }

    @Test
    void configKeysSitUnderTheirSectionsAndJobsReadTheCurrentValue() {
        // getPath gives the section names followed by the key, so renaming a key or moving it to
        // another section changes these lists.
        assertEquals(List.of("paradox_engine", "damage_taken", "multiplier"), ModConfig.PE_DAMAGE_TAKEN_MULTIPLIER.getPath());
        assertEquals(List.of("world_dominion_hub", "cooldown_ticks"), ModConfig.WDH_COOLDOWN_TICKS.getPath());
        assertEquals(List.of("slumber_charm", "debuff_blacklist"), ModConfig.SLUMBER_DEBUFF_BLACKLIST.getPath());
        assertEquals(List.of("paradox_engine_render", "scale"), ModConfig.PE_RENDER_SCALE.getPath());
        // The render scale belongs to the client spec, while the structure switch is found among
        // the server spec's values by its path alone.
        assertTrue(ModConfig.CLIENT_SPEC.getValues().contains(ModConfig.PE_RENDER_SCALE));
        assertTrue(ModConfig.SERVER_SPEC.getValues().stream().map(ForgeConfigSpec.ConfigValue::getPath)
                .anyMatch(p -> p.equals(List.of("structure", "enable"))));

        // The Astral Miner's tooltip and Fortune query read the fortune bonus each time; a value past its range
        // (0 to 10) is brought to the bound.
        ItemStack miner = new ItemStack(ItemRegistry.ASTRAL_MINER.get());
        // 50 is above the top bound of 10, so every reader below sees 10: the get, the tooltip's
        // "+10" and the handler's return value.
        ModConfig.ASTRAL_MINER_FORTUNE_BONUS.set(50);
        try {
            assertEquals(10, ModConfig.ASTRAL_MINER_FORTUNE_BONUS.get());
            // The tooltip is built with a null player; its rows are joined with newlines so one
            // contains check covers all of them, and the text doubles as the failure message.
            String text = miner.m_41651_(null, TooltipFlag.f_256752_).stream().map(Component::getString)
                    .collect(Collectors.joining("\n"));
            assertTrue(text.contains("+10"), text);
            // The callback starts with return value 0 and is cancellable; the handler is called
            // with a null receiver for enchantment f_44987_, and the 10 it leaves equals the
            // bonus.
            CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getItemEnchantmentLevel", true, 0);
            MixinHarness.call(null, FortuneMixin.class, "onGetItemEnchantmentLevel", Enchantments.f_44987_, miner, cir);
            assertEquals(10, cir.getReturnValue());
        } finally {
            // Restoring 2 in finally keeps the shared config at that value even when an assertion
            // above fails.
            ModConfig.ASTRAL_MINER_FORTUNE_BONUS.set(2);
        }
    }
}
