/*
 * Checks the World Dominion Hub: the key that cycles game modes under a cooldown and config
 * switches, the flight it grants and takes back, the protection that lets only an attacker holding
 * the item registered as avaritia:infinity_sword do harm, the mining-speed mixin, and the shift
 * tooltip. wearer() equips the Paradox Engine and the cursed ring first, because the hub is
 * refused while neither is worn. Key presses go through the stub spellstone key, which calls the
 * hub's active ability for the server player. Tests that change ModConfig restore it in finally to
 * the defaults used elsewhere: survival and creative allowed, adventure off, and a 100-tick
 * cooldown.
 */
package com.example.profound_curse.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.aizistral.enigmaticlegacy.EnigmaticLegacy;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.MixinHarness;
import com.example.profound_curse.TestHost;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.mixin.PlayerDigSpeedMixin;
import com.example.profound_curse.registry.ItemRegistry;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import top.theillusivec4.curios.Curios;

/** J5 World Dominion Hub, worn beside the Paradox Engine (in the slot it adds) and the EL cursed ring. */
class WorldDominionHubTest {
    static { TestHost.load(); }

    static Item hub() { return ItemRegistry.WORLD_DOMINION_HUB.get(); }

    static ServerPlayer wearer() {
        ServerPlayer p = TestHost.player();
        // Without the engine and the ring, the hub cannot be equipped.
        assertFalse(Curios.equip(p, new ItemStack(hub())));
        Curios.equip(p, new ItemStack(ItemRegistry.PARADOX_ENGINE.get()));
        Curios.equip(p, new ItemStack(EnigmaticItems.CURSED_RING)); // no solo penalty pulses
        assertTrue(Curios.equip(p, new ItemStack(hub())));
        return p;
    }

    @Test
    void keyCyclesGameModesFlightFollowsTheHubAndOnlyTheInfinitySwordHarms() {
        ServerPlayer p = wearer();
        // The ability flag f_35936_ is set as soon as the hub is worn, before any tick.
        assertTrue(p.m_150110_().f_35936_);
        // With the default config, a press from survival moves to creative.
        EnigmaticLegacy.pressSpellstoneKey(p);
        assertEquals(GameType.CREATIVE, p.f_8941_.m_9290_());
        EnigmaticLegacy.pressSpellstoneKey(p); // cooling down
        assertEquals(GameType.CREATIVE, p.f_8941_.m_9290_());
        // 100 ticks is the default cooldown, shown as 5.0 seconds in the tooltip at 20 ticks per
        // second. Because adventure is off, the next press wraps back to survival.
        TestHost.tick(p.f_8924_, 100);
        EnigmaticLegacy.pressSpellstoneKey(p);
        assertEquals(GameType.SURVIVAL, p.f_8941_.m_9290_());
        p.f_8924_.tick(); // survival took flight away; the worn hub gives it back
        assertTrue(p.m_150110_().f_35936_);

        // The player gets an effect, 100 ticks of fire and a zombie hit; one tick later the effect
        // and the fire are gone and health is still at its maximum.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        p.m_7311_(100);
        Zombie z = EntityType.ZOMBIE.m_20615_(p.m_9236_());
        z.m_7327_(p);
        p.f_8924_.tick();
        assertFalse(p.m_21023_(MobEffects.f_19614_) || p.m_6060_());
        float full = p.m_21223_();
        assertEquals(full, p.m_21233_());
        // A second logged-in player; its bare-handed hit costs nothing.
        ServerPlayer rival = p.f_8924_.login(UUID.randomUUID(), "Rival");
        rival.m_5706_(p);
        assertEquals(full, p.m_21223_());
        // Health is set close to 0 and then death is called directly; the hub refuses it and
        // health returns to the full value.
        p.m_21153_(0.5F);
        p.m_6667_(p.m_269291_().m_269341_()); // refused: health comes back
        assertEquals(full, p.m_21223_());
        // A plain item with no behaviour of its own, registered under avaritia:infinity_sword, is
        // enough to get past the protection, so the check rests on that id alone.
        Item sword = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("avaritia", "infinity_sword"), sword);
        rival.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(sword));
        // The rival's attack attribute is raised to 10 for the hit that must kill.
        rival.m_21051_(Attributes.f_22281_).m_22100_(10);
        rival.m_5706_(p);
        assertTrue(p.m_21224_());

        // A fresh wearer is still in survival, so taking the hub off removes flight, unlike the
        // creative case at the end of the next test.
        ServerPlayer q = wearer();
        assertTrue(Curios.unequip(q, hub()));
        assertFalse(q.m_150110_().f_35936_);
    }

    @Test
    void modeCycleSkipsModesSwitchedOff() {
        ServerPlayer p = wearer();
        // Survival is off and adventure is on; with a cooldown of 0, presses work back to back
        // without ticks.
        ModConfig.WDH_ALLOW_SURVIVAL.set(false);
        ModConfig.WDH_ALLOW_ADVENTURE.set(true);
        ModConfig.WDH_COOLDOWN_TICKS.set(0);
        try {
            // From survival: creative, then adventure, then creative again, because the
            // switched-off survival is skipped.
            GameType[] expected = {GameType.CREATIVE, GameType.ADVENTURE, GameType.CREATIVE};
            for (GameType mode : expected) {
                EnigmaticLegacy.pressSpellstoneKey(p);
                assertEquals(mode, p.f_8941_.m_9290_());
            }
            // Now all three modes are off, and the press leaves the player in creative, where it
            // already was.
            ModConfig.WDH_ALLOW_CREATIVE.set(false);
            ModConfig.WDH_ALLOW_ADVENTURE.set(false);
            EnigmaticLegacy.pressSpellstoneKey(p);
            assertEquals(GameType.CREATIVE, p.f_8941_.m_9290_());
        } finally {
            // Restores the defaults the other tests assume.
            ModConfig.WDH_ALLOW_SURVIVAL.set(true);
            ModConfig.WDH_ALLOW_CREATIVE.set(true);
            ModConfig.WDH_ALLOW_ADVENTURE.set(false);
            ModConfig.WDH_COOLDOWN_TICKS.set(100);
        }
        // creative keeps flight when the hub comes off
        assertTrue(Curios.unequip(p, hub()));
        // Unlike the survival wearer in the first test, the flag stays set.
        assertTrue(p.m_150110_().f_35936_);
    }

    @Test
    void offTheGroundTheWearerMinesFiveTimesFasterAndFlyingFiveTimesMore() {
        // Vanilla divides dig speed by 5 off the ground; the hub's mixin multiplies it back, so in
        // the air the speed equals the value measured on the ground.
        ServerPlayer p = wearer();
        var stone = Blocks.STONE.m_49966_();
        float ground = p.getDestroySpeed(stone);
        // Flying at y 70 keeps the player off the ground after the tick.
        p.m_150110_().f_35935_ = true;
        p.m_6034_(0.5, 70, 0.5);
        p.f_8924_.tick();
        assertFalse(p.m_20096_());
        assertEquals(ground, p.getDestroySpeed(stone));

        // MixinHarness builds a ServerPlayer with PlayerDigSpeedMixin applied, through the
        // constructor taking server, level, UUID and name, so the handler can be called directly
        // with a prepared callback.
        ServerPlayer flyer = MixinHarness.apply(PlayerDigSpeedMixin.class, ServerPlayer.class,
                new Class<?>[] {MinecraftServer.class, ServerLevel.class, UUID.class, String.class},
                p.f_8924_, p.m_9236_(), p.m_20148_(), "Tester");
        flyer.m_150110_().f_35935_ = true;
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("getDestroySpeed", true, 0.4F);
        MixinHarness.call(flyer, flyer.getClass(), "compensateFlightPenalty", stone, cir);
        // While flying, 0.4 x 5 = 2.0.
        assertEquals(2.0F, cir.getReturnValue());
        flyer.m_150110_().f_35935_ = false;
        cir = new CallbackInfoReturnable<>("getDestroySpeed", true, 0.4F);
        MixinHarness.call(flyer, flyer.getClass(), "compensateFlightPenalty", stone, cir);
        // When not flying, the handler leaves the return value at 0.4.
        assertEquals(0.4F, cir.getReturnValue());
    }

    @Test
    void tooltipShowsTheHintOrTheWholeDescription() {
        // Without shift, only the hint appears, as its untranslated key.
        assertTrue(tooltip().contains("tooltip.enigmaticlegacy.holdShift"));
        // shiftDown is a static flag shared by every test, so finally clears it.
        Screen.shiftDown = true;
        try {
            String shift = tooltip();
            // The 100-tick cooldown is divided by 20 ticks per second to give 5.0 seconds.
            assertTrue(shift.contains("Cooldown: 5.0 seconds") && shift.contains("Mines 5x faster while off the ground."), shift);
        } finally {
            Screen.shiftDown = false;
        }
    }

    static String tooltip() {
        // The tooltip is built for the client's local player, with its lines joined by newlines.
        return String.join("\n", new ItemStack(hub()).m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList());
    }
}
