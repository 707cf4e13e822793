/*
 * Tests for the Cursed Book, the Astral Ripper with its projectile, and the Astral Miner. Each
 * test runs against a player from TestHost on a server that the test advances tick by tick. Each
 * test acts through the player (use, attack, destroyBlock) or builds and spawns entities directly,
 * ticks a counted number of times, and then checks health, cooldown, item damage, particles,
 * sounds, saved tags and tooltip text. Loading the host in the static block comes first, so
 * registries and players exist before any test touches them.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.entity.AstralRipperProjectile;
import com.example.profound_curse.item.CursedBook;
import com.example.profound_curse.mixin.FortuneMixin;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;
import com.example.profound_curse.registry.ModEntities;
import com.example.profound_curse.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.patchouli.api.PatchouliAPI;

/** J11 Cursed Book, J12 Astral Ripper and its projectile, J13 Astral Miner, swung and right-clicked by a player. */
class WeaponsTest {
    static {
        // Runs once per class, before any test, so registry suppliers such as ItemRegistry entries
        // resolve when the tests call get().
        TestHost.load();
    }

    /**
     * Targets share x 0.5 and height 64 and differ only in z, so a test sets a zombie's distance
     * from the player along one line by choosing z.
     */
    private static Zombie zombie(ServerLevel level, double z) {
        return TestHost.spawn(EntityType.ZOMBIE, level, 0.5, 64, z);
    }

    @Test
    void cursedBookOpensTheGuideHitsRawAndLocksTheTargetsHealth() {
        ServerPlayer p = TestHost.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.CURSED_BOOK.get()));
        // The tick comes before the attribute reads, which expect the book's 9 and 1.9 to be in
        // effect.
        TestHost.tick(p.f_8924_, 1);
        assertEquals(9.0, p.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(1.9, p.m_21133_(Attributes.f_22283_), 1e-6);

        p.useItem(InteractionHand.MAIN_HAND);
        // Using the book records its id under the player's UUID in Patchouli's open-books map,
        // which is how the guide opening is observed.
        assertEquals(CursedBook.BOOK_ID, PatchouliAPI.OPEN_BOOKS.get(p.m_20148_()));

        // Resistance would cut the hit between the hurt and damage stages; the book's hit lands at its raw amount.
        Zombie z = zombie(level, 2);
        // Resistance amplifier 2 for 400 ticks, which outlasts every check below, so any cut it
        // made would show in the health numbers.
        z.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 2));
        p.m_5706_(z);
        // 20 health minus the full 9 attack damage read above gives 11, so the Resistance removed
        // nothing.
        assertEquals(11, z.m_21223_(), 1e-4);
        // Healing is cancelled while the lock lasts, and a raised health falls back on the next tick.
        z.m_5634_(5);
        assertEquals(11, z.m_21223_(), 1e-4);
        // Setting health directly skips the heal path; the lock pulls it back to 11 on the
        // following tick.
        z.m_21153_(15);
        TestHost.tick(p.f_8924_, 1);
        assertEquals(11, z.m_21223_(), 1e-4);
        // 1 + 199 ticks makes 200 since the hit, and the lock has lapsed by then: the heal of 5
        // now lifts 11 to 16.
        TestHost.tick(p.f_8924_, 199);
        z.m_5634_(5);
        assertEquals(16, z.m_21223_(), 1e-4);

        assertTrue(TestHost.shiftTooltip(new ItemStack(ItemRegistry.CURSED_BOOK.get()))
                .endsWith("\nRight-click to read the Cursed Guide.\nHits ignore all reduction and stop the target healing."));
    }

    @Test
    void astralRipperFiresAProjectileThatFliesHitsAndEnds() {
        ServerPlayer p = TestHost.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        Item ripper = ItemRegistry.ASTRAL_RIPPER.get();
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ripper));
        TestHost.tick(p.f_8924_, 1);
        // The zombie stands 6.5 blocks down z, in the shot's path and within reach of the 8 ticks
        // advanced below.
        Zombie z = zombie(level, 6.5);
        p.useItem(InteractionHand.MAIN_HAND);
        // orElseThrow fails the test if the use spawned no projectile; the first match is the only
        // shot in the level at this point.
        AstralRipperProjectile shot = (AstralRipperProjectile) level.getAllEntities().stream()
                .filter(e -> e instanceof AstralRipperProjectile).findFirst().orElseThrow();
        // Item ids follow variant + 1, so variant 0 carries astral_projectile_1 and variant 3
        // carries astral_projectile_4.
        assertEquals("astral_projectile_" + (shot.getVariant() + 1), ForgeRegistries.ITEMS.getKey(shot.getItem().m_41720_()).m_135815_());
        assertTrue(p.m_36335_().m_41519_(ripper));
        assertTrue(level.playedSounds.contains(SoundEvents.f_12520_));
        // One use costs one point of durability.
        assertEquals(1, p.m_21205_().m_41773_());
        // On cooldown a second click fires nothing.
        p.useItem(InteractionHand.MAIN_HAND);
        assertEquals(1, p.m_21205_().m_41773_());

        TestHost.tick(p.f_8924_, 8);
        // Damage is 14 times the variant's factor. For variant 0 that is 21, which Math.max clamps
        // to a health of 0 instead of −1.
        float dealt = 14 * new float[] {1.5F, 0.8F, 0.9F, 1.0F}[shot.getVariant()];
        assertEquals(Math.max(0, 20 - dealt), z.m_21223_(), 1e-4);
        // At least one send has a count of 12, the impact burst.
        assertTrue(level.sentParticles.stream().anyMatch(s -> s.count() == 12));
        // Every particle packet so far uses the star dust of the shot's own variant, indexed in
        // the same order as the factors above.
        assertTrue(level.sentParticles.stream().allMatch(s -> s.type() == new Object[] {ModParticles.ORANGE_STAR_DUST.get(),
                ModParticles.PINK_STAR_DUST.get(), ModParticles.PURPLE_STAR_DUST.get(), ModParticles.BLUE_STAR_DUST.get()}[shot.getVariant()]));
        // It flies on over the floor's end and ends after its lifetime.
        TestHost.tick(p.f_8924_, 92);
        // 8 + 92 = 100 ticks after firing the shot still exists; one more tick removes it.
        assertFalse(shot.m_213877_());
        TestHost.tick(p.f_8924_, 1);
        assertTrue(shot.m_213877_());

        // A solid block in its path stops it.
        level.m_7731_(new BlockPos(0, 65, 4), Blocks.STONE.m_49966_(), 3);
        // The extra ticks let the next use fire, unlike the blocked second click earlier.
        TestHost.tick(p.f_8924_, 10);
        p.useItem(InteractionHand.MAIN_HAND);
        // The first shot has been removed, so the only projectile found is the new one.
        AstralRipperProjectile blocked = (AstralRipperProjectile) level.getAllEntities().stream()
                .filter(e -> e instanceof AstralRipperProjectile).findFirst().orElseThrow();
        TestHost.tick(p.f_8924_, 3);
        assertTrue(blocked.m_213877_());
        // The shot ends before reaching the stone's z of 4.
        assertTrue(blocked.m_20189_() < 4);

        assertTrue(TestHost.shiftTooltip(new ItemStack(ripper)).endsWith("Slashes pass through every entity they hit."));
    }

    @Test
    void eachProjectileVariantHitsOnceAndVulnerabilityMultipliesTheNextHurt() {
        ServerPlayer p = TestHost.player();
        ServerLevel level = (ServerLevel) p.m_9236_();
        // Starting the owner at 10 health leaves room to measure the lifesteal heal.
        p.m_21153_(10);
        Zombie[] z = new Zombie[4];
        // One zombie and one shot per variant, 3 blocks apart in x, so each shot can reach only
        // its own target.
        for (int v = 0; v < 4; v++) {
            z[v] = zombie(level, 3);
            z[v].m_6034_(0.5 + 3 * v, 64, 3);
            // A slow shot stays in its target for 40 ticks, long past the invulnerable time.
            AstralRipperProjectile shot = new AstralRipperProjectile(level, p, v, ItemStack.f_41583_);
            shot.m_6034_(0.5 + 3 * v, 65, 2);
            // At 0.05 blocks per tick the shot crawls 1 block from z 2 into its target at z 3.
            shot.m_20256_(new Vec3(0, 0, 0.05));
            level.m_7967_(shot);
        }
        TestHost.tick(p.f_8924_, 40);
        // The owner's attack damage is 1: fire 1.5 and 60 ticks of burning (one burn has hurt), magic 0.8 and a stack,
        // lifesteal 0.9 (healing the owner by a tenth), freeze 1.0 and full frost.
        assertEquals(20 - 1.5 - 1, z[0].m_21223_(), 1e-4);
        assertTrue(z[0].m_6060_());
        // Magic: 20 − 0.8.
        assertEquals(19.2, z[1].m_21223_(), 1e-4);
        assertEquals(1, z[1].getPersistentData().m_128451_(AstralRipperProjectile.VULN_KEY));
        // Lifesteal: 20 − 0.9 on the target, and 10 + 0.09 on the owner.
        assertEquals(19.1, z[2].m_21223_(), 1e-4);
        assertEquals(10.09, p.m_21223_(), 1e-4);
        assertEquals(19, z[3].m_21223_(), 1e-4);
        // The frozen-ticks value equals its maximum, which is full frost.
        assertEquals(z[3].m_146891_(), z[3].m_146888_());

        // The vulnerable target's next hurt is multiplied by 1 + 0.2 per stack, and the stacks are gone.
        z[1].getPersistentData().m_128405_(AstralRipperProjectile.VULN_KEY, 3);
        z[1].m_6469_(level.m_269111_().m_269341_(), 5);
        assertEquals(19.2 - 8, z[1].m_21223_(), 1e-4);
        // The hurt that used the stacks also removes the key.
        assertFalse(z[1].getPersistentData().m_128441_(AstralRipperProjectile.VULN_KEY));

        // A variant past the last is wrapped (6 is 2, so the trail has its particle); the variant and item are saved and loaded.
        AstralRipperProjectile shot = new AstralRipperProjectile(level, p, 6, ItemStack.f_41583_);
        level.m_7967_(shot);
        TestHost.tick(p.f_8924_, 1);
        // A fresh entity from the registered type is loaded from the saved tag, so both checks go
        // through save and load together.
        AstralRipperProjectile loaded = ModEntities.ASTRAL_RIPPER_PROJECTILE.get().m_20615_(level);
        loaded.load(shot.saveWithoutId(new CompoundTag()));
        assertEquals(2, loaded.getVariant());
        // Variant 2 maps to the _3 item, by the same variant + 1 rule as above.
        assertEquals(ItemRegistry.ASTRAL_PROJECTILE_3.get(), loaded.getItem().m_41720_());
    }

    @Test
    void astralMinerGainsFortuneAndHarvestsCursedBedrock() {
        ItemStack miner = new ItemStack(ItemRegistry.ASTRAL_MINER.get());
        // Fortune 3 on the miner is the vanilla level the mixin builds on.
        miner.m_41663_(Enchantments.f_44987_, 3);
        // The callback starts at the vanilla level. After the handler runs, the miner reads 3 plus
        // the configured bonus, and the unenchanted diamond stays at 0.
        for (ItemStack stack : new ItemStack[] {miner, new ItemStack(Items.DIAMOND)}) {
            CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getItemEnchantmentLevel", true,
                    EnchantmentHelper.getItemEnchantmentLevel(Enchantments.f_44987_, stack));
            MixinHarness.call(null, FortuneMixin.class, "onGetItemEnchantmentLevel", Enchantments.f_44987_, stack, cir);
            assertEquals(stack == miner ? 3 + ModConfig.ASTRAL_MINER_FORTUNE_BONUS.get() : 0, cir.getReturnValue());
        }

        ServerPlayer p = TestHost.player();
        BlockPos pos = new BlockPos(3, 64, 3);
        p.m_9236_().m_7731_(pos, ModBlocks.CURSED_BEDROCK.get().m_49966_(), 3);
        // Bare-handed, the cursed bedrock does not break.
        assertFalse(p.destroyBlock(pos));
        p.m_9236_().m_7731_(pos, ModBlocks.CURSED_BEDROCK.get().m_49966_(), 3);
        p.m_21008_(InteractionHand.MAIN_HAND, miner);
        // With the miner in the main hand, the same block breaks.
        assertTrue(p.destroyBlock(pos));

        assertTrue(TestHost.shiftTooltip(new ItemStack(ItemRegistry.ASTRAL_MINER.get())).endsWith("even Cursed Bedrock."));
    }
}
