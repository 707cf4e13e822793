/*
 * Gives a player wearing the SlumberCharm attack speed and reach that scale with health, a chance
 * to dodge hurts, random harmful effects on targets they hit, and growing extra damage from hits
 * that come close together. The tick handler re-applies the two modifiers at each END phase and
 * removes them once the charm is gone. The hurt handlers share one event type and run in priority
 * order: the HIGH dodge can cancel a hurt, and the LOW stacking handler then skips it. Hit timing
 * and stack counts live in the player's persistent data, while the effect list is cached in static
 * fields.
 */
package com.example.profound_curse.event;

import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.item.SlumberCharm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SlumberCharmEvents {

    /**
     * Fixed ids let applyMod remove the previous modifier by id before adding the new one, so each
     * attribute holds one charm modifier at a time.
     */
    private static final UUID ATK_SPEED_ID = UUID.fromString("b1b2b3b4-5001-6002-7003-800000000001");
    private static final UUID REACH_ID = UUID.fromString("b1b2b3b4-5001-6002-7003-800000000002");
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        if (SlumberCharm.isEquipped(player)) {
            // Health fraction, clamped to 1; 10 of 20 gives 0.5.
            float healthPercent = Math.min(1.0f, player.m_21223_() / player.m_21233_());
            // With MULTIPLY_BASE the attribute gains bonus times its base value: at half health
            // the bonus of 1.5 gives 2.5 times the base, and at full health 2.0 gives three times
            // the base.
            double bonus = Math.min(2.0, 1.0 + healthPercent);

            applyMod(player, Attributes.f_22283_, ATK_SPEED_ID, bonus, AttributeModifier.Operation.MULTIPLY_BASE);
            applyMod(player, ForgeMod.ENTITY_REACH.get(), REACH_ID, bonus, AttributeModifier.Operation.MULTIPLY_BASE);
        } else {
            // Runs every tick while the charm is off, so both modifiers go as soon as it is
            // unequipped.
            removeMod(player, Attributes.f_22283_, ATK_SPEED_ID);
            removeMod(player, ForgeMod.ENTITY_REACH.get(), REACH_ID);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDodgeDamage(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!SlumberCharm.isEquipped(player)) return;

        float healthPercent = Math.min(1.0f, player.m_21223_() / player.m_21233_());
        // The chance is 0.1 plus half the health fraction, capped at 0.6: half health gives 0.35
        // and full health 0.6.
        float dodgeChance = Math.min(0.6f, 0.1f + healthPercent / 2.0f);

        if (player.m_217043_().m_188501_() < dodgeChance) {
            event.setAmount(0.0f);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlayerAttack(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!SlumberCharm.isEquipped(player)) return;
        if (player.m_9236_().f_46443_) return;

        // Each hit the player lands adds two random harmful effects to the entity that was hurt.
        applyRandomDebuffs(event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!SlumberCharm.isEquipped(player)) return;
        if (player.m_9236_().f_46443_) return;
        // Skips hurts that arrive cancelled, so a dodged hit neither takes the bonus nor adds a
        // stack.
        if (event.isCanceled()) return;

        CompoundTag data = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // A missing entry reads as 0, so a first hit at a time above 100 starts a fresh chain at 1
        // stack.
        long lastHit = data.m_128454_(LAST_HIT_KEY);
        int stacks = data.m_128451_(STACKS_KEY);

        // Hits within 100 ticks of the previous one take extra damage per stack
        if (now - lastHit <= 100) {
            // Example: with 2 stacks, a 5-damage hit 60 ticks after the last one becomes 5 × 1.4 =
            // 7, and stacks becomes 3.
            float damageBonus = 1.0f + (0.2f * stacks);
            event.setAmount(event.getAmount() * damageBonus);
            stacks++;
        } else {
            // A gap over 100 ticks resets to 1 with no bonus on that hit, so the next quick hit
            // takes 1.2 times.
            stacks = 1;
        }

        // The time is stored on every counted hit, so each quick follow-up keeps the chain going.
        data.m_128356_(LAST_HIT_KEY, now);
        data.m_128405_(STACKS_KEY, stacks);
    }

    /**
     * Stays null until the first debuff roll fills it through getHarmfulEffects.
     */
    private static List<MobEffect> harmfulEffects = null;
    /**
     * Hash of the blacklist that the cached list was built from.
     */
    private static int lastBlacklistHash = 0;

    // Cached list, rebuilt when the blacklist config changes
    private static List<MobEffect> getHarmfulEffects() {
        int currentHash = ModConfig.SLUMBER_DEBUFF_BLACKLIST.get().hashCode();
        if (harmfulEffects == null || currentHash != lastBlacklistHash) {
            Set<ResourceLocation> blacklist = ModConfig.SLUMBER_DEBUFF_BLACKLIST.get().stream()
                    .map(s -> new ResourceLocation(s))
                    .collect(Collectors.toSet());

            harmfulEffects = new ArrayList<>();
            // Keeps each registered effect in the HARMFUL category whose registry key is not on
            // the blacklist.
            for (MobEffect effect : ForgeRegistries.MOB_EFFECTS) {
                if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                    ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
                    if (key != null && !blacklist.contains(key)) {
                        harmfulEffects.add(effect);
                    }
                }
            }
            lastBlacklistHash = currentHash;
        }
        return harmfulEffects;
    }

    private static void applyRandomDebuffs(LivingEntity target) {
        List<MobEffect> effects = getHarmfulEffects();
        // With no eligible effects, a hit applies nothing.
        if (effects.isEmpty()) return;

        int idx1 = RANDOM.nextInt(effects.size());
        int idx2;
        // Draws again until the second index differs from the first; with a single effect the loop
        // ends at once and that effect goes through applyOrAmplify twice, so the second call
        // amplifies it.
        do {
            idx2 = RANDOM.nextInt(effects.size());
        } while (idx2 == idx1 && effects.size() > 1);

        applyOrAmplify(target, effects.get(idx1));
        applyOrAmplify(target, effects.get(idx2));
    }

    private static void applyOrAmplify(LivingEntity target, MobEffect effect) {
        MobEffectInstance existing = target.m_21124_(effect);
        if (existing != null) {
            // An existing effect gains one amplifier level, capped at 255, and 200 more ticks:
            // amplifier 1 with 150 ticks left becomes amplifier 2 with 350.
            int newAmp = Math.min(existing.m_19564_() + 1, 255);
            int newDur = existing.m_19557_() + 200;
            target.m_7292_(new MobEffectInstance(effect, newDur, newAmp));
        } else {
            // A new effect starts at amplifier 0 for 200 ticks.
            target.m_7292_(new MobEffectInstance(effect, 200, 0));
        }
    }

    private static final String LAST_HIT_KEY = "profound_curse:slumber_last_hit";
    private static final String STACKS_KEY = "profound_curse:slumber_stacks";

    private static void applyMod(Player player, Attribute attr, UUID id, double amount, AttributeModifier.Operation op) {
        // Returns early when the player's attribute map lacks this attribute, so the instance
        // lookup below only runs for attributes that are present.
        if (!player.m_21204_().m_22171_(attr)) return;
        AttributeInstance inst = player.m_21051_(attr);
        // Removing by id first lets the new amount replace last tick's value.
        inst.m_22120_(id);
        inst.m_22118_(new AttributeModifier(id, "slumber_charm", amount, op));
    }

    private static void removeMod(Player player, Attribute attr, UUID id) {
        if (!player.m_21204_().m_22171_(attr)) return;
        player.m_21051_(attr).m_22120_(id);
    }
}
