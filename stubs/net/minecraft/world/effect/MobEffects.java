// Stand-in for Minecraft's MobEffects (not Mojang's code): the vanilla effects the mod names, plus the other harmful
// ones a harmful-effect pick can choose from, each with a plain working effect.
package net.minecraft.world.effect;

import java.util.function.BiConsumer;
import java.util.function.IntUnaryOperator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only some vanilla effects exist here. Harmful ones such as levitation, glowing and darkness are
 * missing, so a pick among harmful effects has fewer choices than in Minecraft.
 */
public class MobEffects {
    private static final MobEffectCategory GOOD = MobEffectCategory.BENEFICIAL, BAD = MobEffectCategory.HARMFUL;

    public static final MobEffect f_19596_ = register("speed", new Standard(GOOD, false, null, null) // MOVEMENT_SPEED
            .m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19597_ = register("slowness", new Standard(BAD, false, null, null) // MOVEMENT_SLOWDOWN
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19598_ = register("haste", new Standard(GOOD, false, null, null) // DIG_SPEED
            .m_19472_(Attributes.f_22283_, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19599_ = register("mining_fatigue", new Standard(BAD, false, null, null) // DIG_SLOWDOWN
            .m_19472_(Attributes.f_22283_, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1, Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19600_ = register("strength", new Standard(GOOD, false, null, null) // DAMAGE_BOOST
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3, Operation.ADDITION));
    /**
     * Heals every entity here. Minecraft hurts undead with instant health instead.
     */
    public static final MobEffect f_19601_ = register("instant_health", new Standard(GOOD, true, a -> 1, // HEAL
            (e, a) -> e.m_5634_(4 << a)));
    /**
     * Hurts every entity here. Minecraft heals undead with instant damage instead.
     */
    public static final MobEffect f_19602_ = register("instant_damage", new Standard(BAD, true, a -> 1, // HARM
            (e, a) -> e.m_6469_(e.m_269291_().m_269425_(), 6 << a)));
    public static final MobEffect f_19604_ = register("nausea", new Standard(BAD, false, null, null)); // CONFUSION
    public static final MobEffect f_19605_ = register("regeneration", new Standard(GOOD, false, a -> 50 >> a, // REGENERATION
            (e, a) -> { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1); }));
    public static final MobEffect f_19606_ = register("resistance", new Standard(GOOD, false, null, null)); // DAMAGE_RESISTANCE
    public static final MobEffect f_19607_ = register("fire_resistance", new Standard(GOOD, false, null, null)); // FIRE_RESISTANCE
    public static final MobEffect f_19610_ = register("blindness", new Standard(BAD, false, null, null)); // BLINDNESS
    public static final MobEffect f_19611_ = register("night_vision", new Standard(GOOD, false, null, null)); // NIGHT_VISION
    public static final MobEffect f_19612_ = register("hunger", new Standard(BAD, false, a -> 1, // HUNGER
            (e, a) -> { if (e instanceof Player p) p.m_36324_().m_38703_(0.005F * (a + 1)); }));
    public static final MobEffect f_19613_ = register("weakness", new Standard(BAD, false, null, null) // WEAKNESS
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4, Operation.ADDITION));
    public static final MobEffect f_19614_ = register("poison", new Standard(BAD, false, a -> 25 >> a, // POISON
            (e, a) -> { if (e.m_21223_() > 1) e.m_6469_(e.m_269291_().m_269425_(), 1); }));
    public static final MobEffect f_19615_ = register("wither", new Standard(BAD, false, a -> 40 >> a, // WITHER
            (e, a) -> e.m_6469_(e.m_269291_().wither(), 1)));

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }

    /** A vanilla effect: an optional tick every interval(amplifier) ticks (1 = every tick), or an instant one. */
    private static class Standard extends MobEffect {
        private final boolean instant;
        private final IntUnaryOperator interval;
        private final BiConsumer<LivingEntity, Integer> tick;

        Standard(MobEffectCategory category, boolean instant, IntUnaryOperator interval, BiConsumer<LivingEntity, Integer> tick) {
            super(category, 0);
            this.instant = instant; this.interval = interval; this.tick = tick;
        }

        @Override public boolean m_8093_() { return instant; }
        @Override public void m_6742_(LivingEntity e, int amplifier) { if (tick != null) tick.accept(e, amplifier); }

        /**
         * Matches Minecraft's rule: a tick is due when the interval is zero or less, or when the
         * ticks left divide evenly by it (regeneration at amplifier 1 gives 25).
         */
        @Override
        public boolean m_6584_(int duration, int amplifier) {
            if (interval == null) return false;
            int every = interval.applyAsInt(amplifier);
            return every <= 0 || duration % every == 0;
        }
    }
}
