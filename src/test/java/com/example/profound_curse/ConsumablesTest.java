package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aizistral.enigmaticlegacy.items.ForbiddenFruit;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.mixin.ForbiddenFruitMixin;
import com.example.profound_curse.mixin.PlayerCanEatMixin;
import com.example.profound_curse.network.PacketSyncTNA;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** J9 True Notch Apple and J10 Forbidden Potion, eaten and drunk by a player for their use duration. */
class ConsumablesTest {
    static {
        TestHost.load();
    }

    private static final String KEY = TrueNotchApple.CONSUMED_KEY;

    /** Right-clicks the item in the main hand and holds it for its use duration; the result of the click. */
    private static InteractionResult consume(ServerPlayer p, Item item) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        InteractionResult r = p.useItem(InteractionHand.MAIN_HAND).m_19089_();
        TestHost.tick(p.f_8924_, 32);
        return r;
    }

    private static boolean clientFlag() {
        return Minecraft.m_91087_().f_91074_.getPersistentData().m_128471_(KEY);
    }

    private static long blits(String texture) {
        Minecraft.m_91087_().renderFrame(0);
        GuiGraphics g = Minecraft.m_91087_().frameGraphics;
        return g.draws.stream().filter(d -> d.kind().equals("blit") && d.what().toString().endsWith(texture)).count();
    }

    @Test
    void trueNotchAppleIsEatenOnceAndThenKeepsThePlayerFedAndSynced() throws Exception {
        ServerPlayer p = TestHost.player();
        MinecraftServer server = p.f_8924_;
        Item apple = ItemRegistry.TRUE_NOTCH_APPLE.get();
        assertEquals(1, blits("icons.png"));
        assertEquals(InteractionResult.CONSUME, consume(p, apple));
        assertTrue(p.getPersistentData().m_128471_(KEY));
        assertTrue(p.m_21205_().m_41619_());
        assertTrue(clientFlag(), "PacketSyncTNA reached the client");
        TestHost.verifyWithoutLocalPlayer(PacketSyncTNA.class); // as on a dedicated server
        assertEquals(4, p.m_21220_().size());
        assertEquals(3, p.m_21124_(MobEffects.f_19605_).m_19564_());
        // The custom food bar replaces the vanilla one.
        assertEquals(0, blits("icons.png"));
        assertEquals(10, blits("true_notch_hunger.png"));
        // Eaten once only.
        assertEquals(InteractionResult.PASS, consume(p, apple));
        assertFalse(p.m_6117_());

        // Food stays full, hunger is removed, one health per interval.
        p.m_21219_();
        p.m_36324_().m_38705_(3);
        p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200));
        p.m_21153_(10);
        TestHost.tick(server, 20);
        assertEquals(20, p.m_36324_().m_38702_());
        assertFalse(p.m_21023_(MobEffects.f_19612_));
        assertEquals(11, p.m_21223_());

        // Food is eaten when full (PlayerCanEatMixin at the head of Item.use) and gives buffs by its nutrition.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF));
        CallbackInfoReturnable<?> cir = new CallbackInfoReturnable<>("use", true);
        MixinHarness.call(new PlayerCanEatMixin(), PlayerCanEatMixin.class, "onItemUse", p.m_9236_(), p, InteractionHand.MAIN_HAND, cir);
        assertTrue(cir.isCancelled());
        TestHost.tick(server, 32);
        assertEquals(1, p.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(2, p.m_21124_(MobEffects.f_19606_).m_19564_());
        assertEquals(1, p.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals((10 + 8 * 2) * 20, p.m_21124_(MobEffects.f_19596_).m_19557_());

        // The forbidden fruit is refused (ForbiddenFruitMixin at the head of ForbiddenFruit.canEat).
        ForbiddenFruit fruit = MixinHarness.apply(ForbiddenFruitMixin.class, ForbiddenFruit.class, new Class<?>[0]);
        CallbackInfoReturnable<Boolean> eat = new CallbackInfoReturnable<>("canEat", true, true);
        MixinHarness.call(fruit, fruit.getClass(), "tna$blockForbiddenFruitAfterTrueNotch", p.m_9236_(), p, new ItemStack(fruit), eat);
        assertFalse(eat.getReturnValue());

        // Logging in again and respawning after death sync the flag; the death clone keeps it.
        server.logout(p);
        p = server.login(p.m_20148_(), "Tester");
        assertTrue(clientFlag());
        p.m_6667_(p.m_269291_().m_269341_());
        Minecraft.m_91087_().f_91074_.getPersistentData().m_128473_(KEY);
        p = server.respawn(p);
        assertTrue(p.getPersistentData().m_128471_(KEY));
        assertTrue(clientFlag());
        // A second player, who has not eaten it, logs in: its sync goes to its own client, not to this one.
        server.login(UUID.randomUUID(), "Other");
        assertTrue(clientFlag());
    }

    @Test
    void forbiddenPotionIsDrunkOnlyAfterTheAppleAndUndoesIt() {
        ServerPlayer p = TestHost.player();
        Item potion = ItemRegistry.FORBIDDEN_POTION.get();
        assertEquals(InteractionResult.PASS, consume(p, potion));
        assertEquals(potion, p.m_21205_().m_41720_());
        consume(p, ItemRegistry.TRUE_NOTCH_APPLE.get());
        assertEquals(InteractionResult.CONSUME, consume(p, potion));
        assertFalse(p.getPersistentData().m_128471_(KEY));
        assertFalse(clientFlag());
        assertEquals(Items.f_42590_, p.m_21205_().m_41720_());
        assertEquals(1, blits("icons.png"));

        assertEquals("Forbidden Potion\nUndoes the True Notch Apple.\nOnly those who ate it can drink this.",
                TestHost.shiftTooltip(new ItemStack(potion)));
    }

    @Test
    void appleRefusalsRegenIntervalAndNutritionTiers() {
        // Refused after the forbidden fruit.
        ServerPlayer p = TestHost.player();
        consume(p, EnigmaticItems.FORBIDDEN_FRUIT);
        assertEquals(InteractionResult.PASS, consume(p, ItemRegistry.TRUE_NOTCH_APPLE.get()));
        assertFalse(p.getPersistentData().m_128471_(KEY));

        // The interval comes from config; counting pauses at full health.
        p = TestHost.player();
        consume(p, ItemRegistry.TRUE_NOTCH_APPLE.get());
        p.m_21219_();
        ModConfig.TNA_REGEN_INTERVAL.set(5);
        try {
            TestHost.tick(p.f_8924_, 3);
            p.m_21153_(10);
            TestHost.tick(p.f_8924_, 4);
            assertEquals(10, p.m_21223_());
            TestHost.tick(p.f_8924_, 1);
            assertEquals(11, p.m_21223_());
        } finally {
            ModConfig.TNA_REGEN_INTERVAL.set(20);
        }

        // A food of nutrition 4 gets the lowest tiers.
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.APPLE));
        MixinHarness.call(new PlayerCanEatMixin(), PlayerCanEatMixin.class, "onItemUse", p.m_9236_(), p, InteractionHand.MAIN_HAND,
                new CallbackInfoReturnable<>("use", true));
        TestHost.tick(p.f_8924_, 32);
        assertEquals(0, p.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(0, p.m_21124_(MobEffects.f_19606_).m_19564_());
        assertEquals(0, p.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals((10 + 4 * 2) * 20, p.m_21124_(MobEffects.f_19607_).m_19557_());
    }
}
