/*
 * Forge event handlers for several curio items: the Paradox Engine with or without the cursed
 * ring, the cursed amulet's kill-driven ratio, the cursed book's damage lock, and a few drops and
 * interactions. Every handler is static and registered on the Forge bus through the class
 * annotation. The handlers share state only through player persistent NBT, the amulet stack's tag,
 * a per-thread raw-damage slot and a weak map of last applied kill counts. The end-of-tick player
 * handler drives most of it: it clears sticky tags, decays the amulet penalty, counts ticks,
 * refreshes modifiers, then picks the ring or solo rules while the engine is worn. Each attribute
 * modifier has a fixed UUID and is removed by that id before being re-added, so at most one copy
 * per attribute exists.
 */
package com.example.profound_curse.event;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.config.ModConfig;
import com.example.profound_curse.entity.AstralRipperProjectile;
import com.example.profound_curse.entity.CursedBreathCloud;
import com.example.profound_curse.item.AncientCovenantScroll;
import com.example.profound_curse.item.CursedAmulet;
import com.example.profound_curse.item.CursedBook;
import com.example.profound_curse.item.ParadoxEngine;
import com.example.profound_curse.item.SlumberCharm;
import com.example.profound_curse.item.WorldDominionHub;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ParadoxEngineEvents {

    /**
     * Fixed modifier id for the armor attack-speed penalty; both the apply and remove helpers
     * locate the modifier by this id alone.
     */
    private static final UUID ARMOR_SPEED_PENALTY_ID = UUID.fromString("9c8d7e6f-5a4b-3c2d-1e0f-9a8b7c6d5e4f");

    // ── 帕拉多克斯引擎 ──

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        boolean hasPE = ParadoxEngine.isEquipped(player);
        // The ring is checked independently of the engine, so the ring's +100% applies even when
        // the engine is not worn.
        boolean hasRing = hasCursedRing(player);

        // 诅咒戒指：装备时受到的伤害 +100%
        float multiplier = 1.0F;

        // Bonuses are summed, not multiplied: with ring and engine and a configured multiplier of
        // 0.5, the total is 1 + 1 + 0.5 = 2.5, so 4 damage becomes 10.
        if (hasRing) multiplier += 1.0F;

        if (hasPE && ModConfig.PE_ENABLE_DAMAGE_TAKEN.get()) {
            multiplier += ModConfig.PE_DAMAGE_TAKEN_MULTIPLIER.get().floatValue();
        }

        // The amount is rewritten only when a bonus was added; at exactly 1 the event keeps
        // whatever amount other handlers left.
        if (multiplier > 1.0F) {
            event.setAmount(event.getAmount() * multiplier);
        }
    }

    // ── 星界撕裂者易伤（使用 LOWEST 优先级） ──

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onAstralRipperVuln(LivingHurtEvent event) {
        // Runs at LOWEST priority, so the multiplier works on the amount after higher-priority
        // hurt handlers have changed it. Server side only.
        if (event.getEntity().m_9236_().f_46443_) return;
        LivingEntity victim = event.getEntity();
        var data = victim.getPersistentData();
        // A missing key reads as 0, which ends the handler here.
        int stacks = data.m_128451_(AstralRipperProjectile.VULN_KEY);
        if (stacks <= 0) return;

        // Linear in stacks: at 0.1 per stack, 3 stacks multiply the hit by 1.3, so 10 damage
        // becomes 13.
        float multiplier = 1.0F + ModConfig.ASTRAL_RIPPER_VULN_PER_STACK.get().floatValue() * stacks;
        event.setAmount(event.getAmount() * multiplier);
        // The key is removed, so this one hit consumes all stacks and the next hit is unaffected
        // until new stacks are added.
        data.m_128473_(AstralRipperProjectile.VULN_KEY);
    }

    // ── 诅咒呼吸·空瓶收集 ──

    @SubscribeEvent
    public static void onBottleCloud(PlayerInteractEvent.RightClickItem event) {
        // Only reacts to right-clicking with the one item checked here, the empty bottle of the
        // section heading.
        if (!event.getItemStack().m_150930_(Items.f_42590_)) return;

        Player player = event.getEntity();
        // Collection happens only on the server, where the stack shrink and inventory insert take
        // effect.
        if (player.m_9236_().f_46443_) return;

        double range = 5.0;
        // The search box is the player's bounding box grown 5 blocks in every direction, and only
        // live clouds are kept.
        List<CursedBreathCloud> clouds = player.m_9236_().m_6443_(
                CursedBreathCloud.class,
                player.m_20191_().m_82400_(range),
                e -> e.m_6084_()
        );
        if (clouds.isEmpty()) return;

        // When several clouds are in range, a click consumes only the first one in the returned
        // list.
        CursedBreathCloud cloud = clouds.get(0);
        event.getItemStack().m_41774_(1);

        ItemStack essence = new ItemStack(ItemRegistry.CURSED_ESSENCE.get());
        // If the inventory cannot take the essence, it is dropped at the player instead.
        if (!player.m_150109_().m_36054_(essence)) {
            player.m_36176_(essence, false);
        }

        player.m_9236_().m_6263_(null,
                cloud.m_20185_(), cloud.m_20186_(), cloud.m_20189_(),
                SoundEvents.f_11770_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        // The sound plays at the cloud's position before the cloud is removed. Cancelling stops
        // the item's normal use.
        cloud.m_146870_();
        event.setCanceled(true);
    }

    // ── 攻击伤害管理 ──

    @SubscribeEvent
    public static void onPlayerDealDamage(LivingHurtEvent event) {
        // The attacker is the source's causing entity, so projectile hits owned by a player also
        // count here.
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!ParadoxEngine.isEquipped(player)) return;
        if (!ModConfig.PE_ENABLE_DAMAGE_DEALT_REDUCTION.get()) return;

        // Engine, config switch and ring must all be present. The configured value multiplies the
        // amount directly: 0.5 turns 8 damage into 4.
        if (hasCursedRing(player)) {
            event.setAmount(event.getAmount() * ModConfig.PE_DAMAGE_DEALT_MULTIPLIER.get().floatValue());
        }
    }

    // ── 诅咒护符·吸血 ──

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!hasCursedAmulet(player)) return;

        // The ratio is not clamped from below, so a ratio of 0 or less ends the handler at the
        // next check.
        float r = CursedAmulet.getRatio(player);
        // Capped by the configured lifesteal cap (0.99 by default, so a hit never heals the full
        // damage dealt).
        float lifeSteal = (float) Math.min(r, ModConfig.AMULET_LIFESTEAL_CAP.get());
        // LivingDamageEvent carries the amount after armor and other reductions, so healing
        // follows damage actually dealt: 10 damage at ratio 0.4 heals 4.
        if (lifeSteal <= 0 || event.getAmount() <= 0) return;
        // 按造成伤害的比例治疗玩家
        player.m_5634_(event.getAmount() * lifeSteal);
    }

    // ── 诅咒护符·抛射物弹射反转 ──

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Only entity hits are considered; block hits pass through unchanged.
        if (!(event.getRayTraceResult() instanceof EntityHitResult er)) return;
        if (!(er.m_82443_() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;
        if (!hasCursedAmulet(player)) return;

        Entity projectile = event.getEntity();
        // Entities that raise this event but are not Projectile instances are ignored.
        if (!(projectile instanceof Projectile)) return;

        float r = CursedAmulet.getRatio(player);
        // The chance is capped by the configured deflect cap (0.99 by default, so a deflect is never
        // certain). The random float is compared with a strict less-than.
        float deflectChance = (float) Math.min(r, ModConfig.AMULET_DEFLECT_CAP.get());
        // With ratio 0.3, a random float in [0, 1) deflects only when it is below 0.3, so about
        // three hits in ten.
        if (deflectChance <= 0 || player.m_217043_().m_188501_() >= deflectChance) return;

        // 跳过玩家的碰撞判定，然后反向飞回
        event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
        // 反转飞行方向并旋转 180°
        projectile.m_20256_(projectile.m_20184_().m_82490_(-1.0));
        // This yaw field and the yaw set through the setter below are both turned by 180 degrees
        // to match the reversed velocity.
        projectile.f_19859_ += 180.0F;
        projectile.m_146922_(projectile.m_146908_() + 180.0F);
        // 设置新主人
        if (projectile instanceof AbstractArrow arrow
                && !(arrow instanceof ThrownTrident)) {
            // Arrows other than tridents get the player as their new owner, so later hits are
            // credited to the deflecting player.
            arrow.m_5602_(player);
        } else if (projectile instanceof AbstractHurtingProjectile fireball) {
            // Hurting projectiles also carry a per-axis acceleration. Negating all three
            // components makes it point along the reversed velocity. The owner of these
            // projectiles is left unchanged.
            fireball.f_36813_ *= -1;
            fireball.f_36814_ *= -1;
            fireball.f_36815_ *= -1;
        }
    }

    // ── 火焰不回血 ──

    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!ParadoxEngine.isEquipped(player)) return;
        if (!hasCursedRing(player)) return;
        if (!ModConfig.PE_ENABLE_FIRE_NO_HEAL.get()) return;
        // The fire check happens at heal time, so once the fire is out, healing resumes without
        // further action.
        if (player.m_6060_()) {
            event.setCanceled(true);
        }
    }

    // ── 床爆炸 ──

    @SubscribeEvent
    public static void onRightClickBed(PlayerInteractEvent.RightClickBlock event) {
        // Runs for every right-clicked block; the cheaper equipment and config checks come before
        // the block-state lookup.
        Player player = event.getEntity();
        if (!ParadoxEngine.isEquipped(player)) return;
        if (!hasCursedRing(player)) return;
        if (!ModConfig.PE_ENABLE_BED_EXPLOSION.get()) return;

        Level level = player.m_9236_();
        if (level.f_46443_) return;

        BlockState state = level.m_8055_(event.getPos());
        if (state.m_60734_() instanceof BedBlock) {
            // The bed at the clicked position is destroyed without drops, then the explosion is
            // centered on the middle of that block.
            level.m_46961_(event.getPos(), false);
            float explosionPower = ModConfig.PE_BED_EXPLOSION_POWER.get().floatValue();
            level.m_254849_(null,
                    event.getPos().m_123341_() + 0.5,
                    event.getPos().m_123342_() + 0.5,
                    event.getPos().m_123343_() + 0.5,
                    explosionPower,
                    Level.ExplosionInteraction.BLOCK
            );
            // 爆炸后给予玩家伤害
            float damage = ModConfig.PE_BED_EXPLOSION_DAMAGE.get().floatValue();
            // The extra damage is dealt after the explosion, so it adds to any blast damage the
            // player already took.
            player.m_6469_(player.m_269291_().m_269036_(null, null), damage);
        }
    }

    // ── 挖掘速度修改 ──

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        // The hub multiplies mining speed by 5 only while the player is not on the ground.
        if (WorldDominionHub.isEquipped(player) && !player.m_20096_()) {
            event.setNewSpeed(event.getNewSpeed() * 5.0F);
        }
        // The cursed amulet's mining bonus: the kill ratio, capped like its attack speed bonus.
        if (hasCursedAmulet(player)) {
            // Both bonuses stack multiplicatively: airborne with ratio 0.5 and mining cap 1.0
            // gives ×5 then ×1.5, so a speed of 2 becomes 15.
            event.setNewSpeed(event.getNewSpeed() * (float) (1.0 + Math.min(CursedAmulet.getRatio(player), ModConfig.AMULET_MINING_CAP.get())));
        }
    }

    // ── 咒术之书攻击：恢复原始伤害 ──

    private static final ThreadLocal<Float> CURSED_BOOK_RAW_DAMAGE = new ThreadLocal<>();

    /**
     * Three handlers share the thread-local. At HIGH priority the incoming amount is saved before
     * default and lower handlers change it. At LOWEST it is written back, and the damage event
     * writes it back again and clears the slot. Both events of one hit fire on the same thread,
     * which lets the slot carry the value between them.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onCursedBookHurtCapture(LivingHurtEvent event) {
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!CursedBook.isHolding(player)) return;
        CURSED_BOOK_RAW_DAMAGE.set(event.getAmount());
    }

    /**
     * The write-back undoes the multipliers other hurt handlers applied, such as the ring's ×2
     * from onPlayerHurt, for hits by a player holding the book.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCursedBookHurt(LivingHurtEvent event) {
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!CursedBook.isHolding(player)) return;
        Float raw = CURSED_BOOK_RAW_DAMAGE.get();
        // A null slot means nothing was captured on this thread, and the amount is left as it is.
        if (raw != null) {
            event.setAmount(raw);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onCursedBookDamage(LivingDamageEvent event) {
        Entity source = event.getSource().m_7639_();
        if (!(source instanceof Player player)) return;
        if (!CursedBook.isHolding(player)) return;
        Float raw = CURSED_BOOK_RAW_DAMAGE.get();
        if (raw != null) {
            // This restores the raw value after the reductions applied between the hurt and damage
            // events. Removing the slot afterward keeps the value from carrying into a later hit.
            event.setAmount(raw);
            CURSED_BOOK_RAW_DAMAGE.remove();
        }
    }

    @SubscribeEvent
    public static void onCursedBookHeal(LivingHealEvent event) {
        // Enforcement runs on every heal of any living entity, before the lock check decides
        // whether to cancel.
        CursedBook.enforceHealthLock(event.getEntity());
        if (CursedBook.hasHealthLock(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        // Runs the same enforcement on every server-side living tick, for all living entities, not
        // only players.
        if (event.getEntity().m_9236_().f_46443_) return;
        CursedBook.enforceHealthLock(event.getEntity());
    }

    // ── 玩家刻事件 ──

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The event fires in a start and an end phase; only the end phase does any work.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;

        // 清除登出时保存的黏性标签
        if (!player.m_9236_().f_46443_) {
            // Cleared on every server tick, so tags written at logout exist only until this
            // player's first tick after logging back in.
            clearStickyTags(player);
        }

        // 物质界主宰中心：持有时免疫负面状态
        if (!player.m_9236_().f_46443_ && WorldDominionHub.isEquipped(player)) {
            // 免疫火焰
            if (player.m_6060_()) {
                // Fire is put out each tick while the hub is worn.
                player.m_20095_();
            }
            // 免疫所有负面状态
            var effects = new ArrayList<>(player.m_21220_());
            for (var effectInstance : effects) {
                // Beneficial effects are kept; every other effect, harmful or neutral, is removed.
                if (effectInstance.m_19544_().m_19486_()) continue;
                player.m_21195_(effectInstance.m_19544_());
            }
        }

        // 诅咒护符·长时间未击杀时惩罚递增；统计游戏刻
        if (!player.m_9236_().f_46443_) {
            // The cast holds because this block runs only on the server, where players are
            // ServerPlayer instances.
            tickCursedAmuletDecay((ServerPlayer) player);

            var data = player.getPersistentData();
            // Two long counters in persistent data: one counts every server tick, the other counts
            // ticks with the engine equipped and drives the engine pulses below.
            data.m_128356_("profound_curse:total_ticks", data.m_128454_("profound_curse:total_ticks") + 1);
            if (ParadoxEngine.isEquipped(player)) {
                data.m_128356_("profound_curse:pe_ticks", data.m_128454_("profound_curse:pe_ticks") + 1);
            }
        }

        // 诅咒护符属性修改器在击杀数变化时刷新
        if (hasCursedAmulet(player)) {
            float newRatio = CursedAmulet.getRatio(player);
            int newKills = getCursedKills(player);
            // Modifiers are rebuilt only when this player's kill count differs from the count last
            // applied to this player.
            Integer last = lastAppliedKills.put(player, newKills);
            // A missing entry (first tick wearing the amulet) or any change in kills rebuilds all
            // five modifiers. An unchanged kill count skips the rebuild.
            if (last == null || newKills != last) {
                applyCursedAmuletModifiers(player, newRatio);
            }
        } else {
            // Dropping the entry makes the next equip rebuild the modifiers from scratch.
            lastAppliedKills.remove(player);
            removeCursedAmuletModifiers(player);
        }

        // 客户端缓存诅咒值比例
        if (player.m_9236_().f_46443_) {
            // On the client, the ratio is written into a static field on CursedAmulet every tick,
            // whether or not the amulet is worn.
            CursedAmulet.cachedRatio = CursedAmulet.getRatio(player);
        }

        // Without the engine, both penalty sets are removed. Removing by id does nothing when the
        // modifier is absent.
        if (!ParadoxEngine.isEquipped(player)) {
            removeSoloPenalties(player);
            removeArmorSpeedPenalty(player);
            return;
        }

        // This wearer's own equipped ticks, counted on the server above; the client never pulses.
        long tickCounter = player.m_9236_().f_46443_ ? -1 : player.getPersistentData().m_128454_("profound_curse:pe_ticks");

        // 持有诅咒戒指时取消单人惩罚
        boolean hasRing = hasCursedRing(player);
        // With the ring, the armor penalty and mob strengthening apply and the solo penalties are
        // removed; without it, the reverse happens.
        if (hasRing) {
            applyArmorSpeedPenalty(player);
            removeSoloPenalties(player);

            // Runs every 20 equipped ticks, about once a second.
            if (tickCounter % 20 == 0) {
                Level level = player.m_9236_();
                boolean enableEnderman = ModConfig.PE_ENABLE_ENDERMAN_STRENGTHEN.get();
                boolean enableNeutral = ModConfig.PE_ENABLE_NEUTRAL_STRENGTHEN.get();

                // 末影人：附近末影人获得诅咒强化
                if (enableEnderman) {
                    int enderAmp = ModConfig.PE_ENDERMAN_STRENGTHEN_AMPLIFIER.get();
                    double enderRadius = ModConfig.PE_ENDERMAN_STRENGTHEN_RADIUS.get();
                    AABB enderArea = player.m_20191_().m_82400_(enderRadius);
                    List<EnderMan> endermen = level.m_6443_(
                            EnderMan.class, enderArea, e -> true
                    );
                    for (EnderMan e : endermen) {
                        MobEffectInstance ex = e.m_21124_(
                                ModEffects.CURSE_STRENGTHENING.get());
                        // An enderman gets the effect for 1200 ticks only when it has none or a
                        // weaker one. A stronger effect is never downgraded, and an equal one is
                        // not refreshed until it expires.
                        if (ex == null || ex.m_19564_() < enderAmp) {
                            e.m_7292_(new MobEffectInstance(
                                    ModEffects.CURSE_STRENGTHENING.get(), 1200, enderAmp, false, true));
                        }
                    }
                }

                // 中立生物：每 N 秒叠加诅咒强化
                if (enableNeutral) {
                    int neutralInterval = ModConfig.PE_NEUTRAL_STRENGTHEN_INTERVAL.get();
                    // 每 20 tick 检测，但强化间隔不同时跳过
                    int neutralIntervalTicks = neutralInterval * 20;
                    // The interval in ticks is a multiple of 20, so every tick that matches here
                    // also passed the outer check: a 5-second interval fires at 100, 200 and later
                    // equipped ticks.
                    if (tickCounter % neutralIntervalTicks == 0) {
                        int maxAmp = ModConfig.PE_NEUTRAL_STRENGTHEN_MAX_AMPLIFIER.get();
                        double neutralRadius = ModConfig.PE_NEUTRAL_STRENGTHEN_RADIUS.get();
                        AABB neutralArea = player.m_20191_().m_82400_(neutralRadius);
                        // Only living mobs that implement NeutralMob are gathered.
                        List<LivingEntity> neutrals = level.m_6443_(
                                LivingEntity.class, neutralArea,
                                e -> e instanceof NeutralMob && e.m_6084_()
                        );
                        for (LivingEntity n : neutrals) {
                            MobEffectInstance ex = n.m_21124_(
                                    ModEffects.CURSE_STRENGTHENING.get());
                            // The amplifier starts at 0 on first application and rises by one each
                            // interval up to the max: with max 2 the sequence is 0, 1, 2, 2.
                            int amp = ex != null ? Math.min(ex.m_19564_() + 1, maxAmp) : 0;
                            // A duration of -1 makes the effect infinite, so it is only ever
                            // replaced, never timed out.
                            n.m_7292_(new MobEffectInstance(
                                    ModEffects.CURSE_STRENGTHENING.get(),
                                    -1, amp, false, true));
                        }
                    }
                }
            }
        } else {
            removeArmorSpeedPenalty(player);
            applySoloPenalties(player);

            // Fires once every 600 equipped ticks, that is 30 seconds.
            if (tickCounter % 600 == 0) {
                // 持续伤害：所有有害药水 + 50% 最大体力
                for (MobEffect effect : ForgeRegistries.MOB_EFFECTS) {
                    if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                        player.m_7292_(new MobEffectInstance(effect, 200, 0, false, true));
                    }
                }
                // Then deals half of max health. With the solo -90% health modifier, a base of 20
                // gives 20 + 20 × (-0.9) = 2, so the hit is 1.
                player.m_6469_(player.m_269291_().m_269341_(), player.m_21233_() * 0.5f);
            }
        }
    }

    // ── 单人惩罚属性修改 ──

    private static final UUID SOLO_HEALTH_ID = UUID.fromString("a1b2c3d4-1001-2002-3003-400000000001");
    /**
     * One fixed id per penalized attribute; the apply and remove helpers find the modifiers only
     * by these.
     */
    private static final UUID SOLO_DAMAGE_ID = UUID.fromString("a1b2c3d4-1001-2002-3003-400000000002");
    private static final UUID SOLO_SPEED_ID  = UUID.fromString("a1b2c3d4-1001-2002-3003-400000000003");
    private static final UUID SOLO_ARMOR_ID  = UUID.fromString("a1b2c3d4-1001-2002-3003-400000000004");
    private static final UUID SOLO_TOUGH_ID  = UUID.fromString("a1b2c3d4-1001-2002-3003-400000000005");

    /**
     * Called every solo tick. Each call removes and re-adds every modifier, so none accumulates.
     * At a base speed of 0.1, -0.9 × base leaves 0.01.
     */
    private static void applySoloPenalties(Player player) {
        // 所有属性 -90%（乘法，设为0.1倍）
        applySoloModifier(player, Attributes.f_22276_, SOLO_HEALTH_ID, -0.9, AttributeModifier.Operation.MULTIPLY_BASE);
        applySoloModifier(player, Attributes.f_22281_, SOLO_DAMAGE_ID, -0.9, AttributeModifier.Operation.MULTIPLY_BASE);
        applySoloModifier(player, Attributes.f_22279_, SOLO_SPEED_ID, -0.9, AttributeModifier.Operation.MULTIPLY_BASE);
        applySoloModifier(player, Attributes.f_22284_, SOLO_ARMOR_ID, -0.9, AttributeModifier.Operation.MULTIPLY_BASE);
        applySoloModifier(player, Attributes.f_22285_, SOLO_TOUGH_ID, -0.9, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    private static void removeSoloPenalties(Player player) {
        removeSoloModifier(player, Attributes.f_22276_, SOLO_HEALTH_ID);
        removeSoloModifier(player, Attributes.f_22281_, SOLO_DAMAGE_ID);
        removeSoloModifier(player, Attributes.f_22279_, SOLO_SPEED_ID);
        removeSoloModifier(player, Attributes.f_22284_, SOLO_ARMOR_ID);
        removeSoloModifier(player, Attributes.f_22285_, SOLO_TOUGH_ID);
    }

    private static void applySoloModifier(Player player, Attribute attr, UUID id, double amount, AttributeModifier.Operation op) {
        // Attributes that the player's attribute map lacks are skipped rather than created.
        if (!player.m_21204_().m_22171_(attr)) return;
        var inst = player.m_21051_(attr);
        inst.m_22120_(id);
        inst.m_22125_(new AttributeModifier(id, "paradox_solo_penalty", amount, op));
    }

    private static void removeSoloModifier(Player player, Attribute attr, UUID id) {
        if (!player.m_21204_().m_22171_(attr)) return;
        player.m_21051_(attr).m_22120_(id);
    }

    // ── 装备惩罚 ──

    /** 移除穿甲攻速惩罚 */
    private static void removeArmorSpeedPenalty(Player player) {
        if (player.m_21204_().m_22171_(Attributes.f_22283_)) {
            player.m_21051_(Attributes.f_22283_).m_22120_(ARMOR_SPEED_PENALTY_ID);
        }
    }

    /** 应用穿甲攻速惩罚 */
    private static void applyArmorSpeedPenalty(Player player) {
        if (!ModConfig.PE_ENABLE_ARMOR_SPEED_PENALTY.get()) return;
        if (!player.m_21204_().m_22171_(Attributes.f_22283_)) return;

        AttributeInstance attr = player.m_21051_(Attributes.f_22283_);
        // Always cleared first, so the count below replaces the previous penalty instead of adding
        // to it.
        attr.m_22120_(ARMOR_SPEED_PENALTY_ID);

        int armorCount = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Counts non-empty armor-type slots. Four pieces at 0.1 per piece give -0.4, leaving
            // 60% of base attack speed.
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && !player.m_6844_(slot).m_41619_()) {
                armorCount++;
            }
        }

        // With no armor, no modifier is added at all.
        if (armorCount > 0) {
            double penaltyPerPiece = ModConfig.PE_ARMOR_SPEED_PENALTY_PER_PIECE.get();
            double reduction = -penaltyPerPiece * armorCount;
            attr.m_22125_(new AttributeModifier(
                    ARMOR_SPEED_PENALTY_ID, "paradox_armor_penalty",
                    reduction, AttributeModifier.Operation.MULTIPLY_BASE
            ));
        }
    }

    // ── 监守者掉落诅咒碎片 ──

    @SubscribeEvent
    public static void onWardenDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getEntity() instanceof Warden)) return;

        Entity killer = event.getSource().m_7639_();
        if (!(killer instanceof Player player)) return;
        if (!ParadoxEngine.isEquipped(player)) return;
        if (!hasCursedRing(player)) return;
        if (!ModConfig.PE_ENABLE_WARDEN_DROP.get()) return;

        float dropChance = ModConfig.PE_WARDEN_DROP_CHANCE.get().floatValue();
        // Rolled with the killer's random source: at a chance of 0.25, only draws below 0.25 drop
        // the scrap.
        if (player.m_217043_().m_188501_() < dropChance) {
            ItemStack scrap = new ItemStack(ItemRegistry.CURSED_SCRAP.get());
            ItemEntity drop = event.getEntity().m_19983_(scrap);
            // The spawn call can return null, and in that case no glow is set.
            if (drop != null) {
                drop.m_146915_(true); // 发光
            }
        }
    }

    // ── 诅咒碎片掉落物无重力 ──

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        if (event.getEntity() instanceof ItemEntity itemEntity) {
            // Applies to every cursed scrap item entity joining a server level, not only to warden
            // drops.
            if (itemEntity.m_32055_().m_150930_(ItemRegistry.CURSED_SCRAP.get())) {
                itemEntity.m_20242_(true);
            }
        }
    }

    // ── 辅助方法 ──

    private static boolean hasCursedRing(Player player) {
        // Curio lookup through Enigmatic Legacy's handler; it switches the engine rules between
        // their ring and solo forms.
        return SuperpositionHandler.hasCurio(player, EnigmaticItems.CURSED_RING);
    }

    // ── 玩家克隆：复活原玩家实体 ──

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        // The discarded original entity is revived before anything is copied from it.
        original.revive();

        // 饰品黏性标签：从旧玩家复制到新玩家
        if (event.getEntity() instanceof ServerPlayer newPlayer) {
            copyStickyTags(original, newPlayer);
        }

        // 诅咒护符死亡恢复
        if (event.isWasDeath() && event.getEntity() instanceof ServerPlayer sp) {
            // Restoration runs only on clones caused by death, not on a return from the End, and
            // only when saved death data exists.
            if (CursedAmulet.hasDeathData(sp)) {
                CursedAmulet.restoreInventoryAfterRespawn(sp);
            }
        }
    }

    // ── 诅咒护符死亡处理 ──

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // 玩家死亡：保存物品栏
        if (event.getEntity() instanceof ServerPlayer victim) {
            // The inventory is saved first. The same death then continues to be handled as a kill
            // credited to whoever caused it.
            if (hasCursedAmulet(victim)) {
                CursedAmulet.saveInventoryOnDeath(victim);
            }
        }

        // 玩家击杀生物
        Entity killer = event.getSource().m_7639_();
        if (!(killer instanceof ServerPlayer sp)) return;
        if (!hasCursedAmulet(sp)) return;

        // Kills live in the amulet stack's own tag, so they travel with the item.
        ItemStack stack = CursedAmulet.findEquippedStack(sp);
        if (stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        int kills = tag.m_128451_("cursed_kills") + 1;
        tag.m_128405_("cursed_kills", kills);
        // The last-kill time resets the idle timer used by tickCursedAmuletDecay.
        tag.m_128356_("cursed_last_kill", sp.m_9236_().m_46467_());

        int penalty = tag.m_128451_("cursed_penalty");
        int decreaseKills = ModConfig.AMULET_PENALTY_DECREASE_KILLS.get();
        // The penalty drops by one on every Nth kill while it is above 0: with N = 5, the 5th,
        // 10th and later multiples lower it.
        if (penalty > 0 && kills % decreaseKills == 0) {
            tag.m_128405_("cursed_penalty", penalty - 1);
        }

        // The edited stack is written back, so the tag changes reach the equipped item.
        CursedAmulet.saveEquippedStack(sp, stack);
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;
        if (!hasCursedAmulet(victim)) return;
        CursedAmulet.filterDeathDrops(victim, event.getDrops());
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;
        if (!hasCursedAmulet(victim)) return;
        // Cancelling and setting zero together mean a wearer drops no experience on death.
        event.setCanceled(true);
        event.setDroppedExperience(0);
    }

    private static void tickCursedAmuletDecay(ServerPlayer sp) {
        ItemStack stack = CursedAmulet.findEquippedStack(sp);
        if (stack.m_41619_()) return;

        CompoundTag tag = stack.m_41784_();
        long now = sp.m_9236_().m_46467_();
        long lastKill = tag.m_128454_("cursed_last_kill");
        int penalty = tag.m_128451_("cursed_penalty");

        int start = ModConfig.AMULET_PENALTY_INTERVAL_START.get();
        int min = ModConfig.AMULET_PENALTY_INTERVAL_MIN.get();
        int max = ModConfig.AMULET_MAX_PENALTY.get();
        // The interval shrinks by 2 seconds per penalty level, down to the min: start 60 with
        // penalty 10 gives max(40, min) seconds. The × 20 converts seconds to ticks.
        int intervalTicks = Math.max(start - penalty * 2, min) * 20;

        long idle = now - lastKill;
        // The penalty grows by one per idle interval up to the max. The last-kill time moves to
        // now, so the next interval starts counting from here. Sloth below still uses the value
        // read before this increment.
        if (idle >= intervalTicks && penalty < max) {
            tag.m_128405_("cursed_penalty", penalty + 1);
            tag.m_128356_("cursed_last_kill", now);
            CursedAmulet.saveEquippedStack(sp, stack);
        }

        // 懒惰：每 100 tick = 5 秒脉冲（时长 140t，每5秒刷新）
        applySlothEffect(sp, penalty);
    }

    private static void applySlothEffect(ServerPlayer player, int penalty) {
        // Pulses only on game times that are multiples of 100. The 140-tick duration outlasts the
        // gap between pulses.
        if (player.m_9236_().m_46467_() % 100L != 0L) return;
        MobEffect sloth = ModEffects.SLOTH.get();
        // Penalty n gives amplifier n − 1, so penalty 1 is level I; a penalty of 0 removes sloth.
        if (penalty > 0) {
            player.m_7292_(new MobEffectInstance(sloth, 140, penalty - 1, false, true, true));
        } else {
            player.m_21195_(sloth);
        }
    }

    private static int getCursedKills(Player player) {
        return CursedAmulet.getKills(player);
    }

    // ── 诅咒护符属性修改器（击杀数变化时刷新） ──

    private static final UUID CA_ATK_ID  = UUID.fromString("ca000001-0001-0001-0001-000000000001");
    /**
     * Fixed ids for the five amulet modifiers, shared by the apply and remove helpers.
     */
    private static final UUID CA_SPD_ID  = UUID.fromString("ca000001-0001-0001-0001-000000000002");
    private static final UUID CA_GRAV_ID = UUID.fromString("ca000001-0001-0001-0001-000000000003");
    private static final UUID CA_MINE_ID = UUID.fromString("ca000001-0001-0001-0001-000000000004");
    private static final UUID CA_SWIM_ID = UUID.fromString("ca000001-0001-0001-0001-000000000005");

    // ── 工具方法 ──

    /** 检查玩家是否装备了诅咒护符 */
    private static boolean hasCursedAmulet(Player player) {
        return SuperpositionHandler.hasCurio(player, ItemRegistry.CURSED_AMULET.get());
    }

    // 属性变更缓存：避免每 tick 重建修改器
    private static final Map<Player, Integer> lastAppliedKills = new WeakHashMap<>();

    /** 更新诅咒护符的攻击、移速、重力、挖掘、游泳属性修改器 */
    private static void applyCursedAmuletModifiers(Player player, float r) {
        // The caps keep each bonus at min(r, cap). The attack-speed modifier reuses the mining cap
        // that onBreakSpeed uses for break speed.
        double atkMul = ModConfig.AMULET_ATTACK_BONUS.get();
        double spdMax = ModConfig.AMULET_SPEED_CAP.get();
        double gravMax = ModConfig.AMULET_GRAVITY_CAP.get();
        double mineMax = ModConfig.AMULET_MINING_CAP.get();
        double swimMax = ModConfig.AMULET_SWIM_CAP.get();

        // 攻击伤害：系数 × (r+1) 倍
        double atkBonus = atkMul * (r + 1.0) - 1.0;

        // 移速：走路/跑步速度乘法加成
        double spdCap = Math.min(r, spdMax);

        // 重力：随 r 降低重力
        double gravCap = Math.max(-0.5 * r, -gravMax);

        // 攻击速度：乘法加成，受挖掘/攻击速度上限限制（挖掘速度见 onBreakSpeed）
        double mineCap = Math.min(r, mineMax);

        // 游泳加速：游泳速度乘法加成
        double swimCap = Math.min(r, swimMax);

        // With attack bonus 1.0 and r = 0.5, atkBonus = 1.0 × 1.5 − 1 = 0.5, adding 50% of base
        // damage. With r = 0, a bonus below 1 gives a negative modifier.
        applyMod(player, Attributes.f_22281_, CA_ATK_ID, atkBonus, AttributeModifier.Operation.MULTIPLY_BASE);
        applyMod(player, Attributes.f_22279_, CA_SPD_ID, spdCap, AttributeModifier.Operation.MULTIPLY_BASE);
        // Gravity falls by half the ratio down to the negative cap: r = 0.5 gives -0.25, unless
        // the cap is smaller than that.
        applyMod(player, ForgeMod.ENTITY_GRAVITY.get(), CA_GRAV_ID, gravCap, AttributeModifier.Operation.MULTIPLY_BASE);
        applyMod(player, Attributes.f_22283_, CA_MINE_ID, mineCap, AttributeModifier.Operation.MULTIPLY_BASE);
        applyMod(player, ForgeMod.SWIM_SPEED.get(), CA_SWIM_ID, swimCap, AttributeModifier.Operation.MULTIPLY_BASE);
    }

    /** 移除所有诅咒护符属性修改器 */
    private static void removeCursedAmuletModifiers(Player player) {
        removeMod(player, Attributes.f_22281_, CA_ATK_ID);
        removeMod(player, Attributes.f_22279_, CA_SPD_ID);
        removeMod(player, ForgeMod.ENTITY_GRAVITY.get(), CA_GRAV_ID);
        removeMod(player, Attributes.f_22283_, CA_MINE_ID);
        removeMod(player, ForgeMod.SWIM_SPEED.get(), CA_SWIM_ID);
    }

    private static void applyMod(Player player, Attribute attr, UUID id, double amount, AttributeModifier.Operation op) {
        if (!player.m_21204_().m_22171_(attr)) return;
        var inst = player.m_21051_(attr);
        inst.m_22120_(id);
        // The old modifier is removed by id before the new one is added, so each rebuild leaves
        // exactly one per present attribute.
        inst.m_22118_(new AttributeModifier(id, "cursed_amulet", amount, op));
    }

    private static void removeMod(Player player, Attribute attr, UUID id) {
        if (!player.m_21204_().m_22171_(attr)) return;
        player.m_21051_(attr).m_22120_(id);
    }

    // ── 饰品黏性标签：登出保存 + 重生复制 ──

    private static void saveStickyTags(Player player) {
        var data = player.getPersistentData();
        // A boolean per item records whether it was equipped at logout. The amulet counts as
        // equipped when a non-empty equipped stack is found.
        data.m_128379_(ParadoxEngine.STICKY_TAG, ParadoxEngine.isEquipped(player));
        data.m_128379_(WorldDominionHub.STICKY_TAG, WorldDominionHub.isEquipped(player));
        data.m_128379_(SlumberCharm.STICKY_TAG, SlumberCharm.isEquipped(player));
        data.m_128379_(AncientCovenantScroll.STICKY_TAG, AncientCovenantScroll.isEquipped(player));
        data.m_128379_(CursedAmulet.STICKY_TAG, !CursedAmulet.findEquippedStack(player).m_41619_());
    }

    private static void copyStickyTags(Player from, Player to) {
        var fromData = from.getPersistentData();
        var toData = to.getPersistentData();
        copyTagIfPresent(fromData, toData, ParadoxEngine.STICKY_TAG);
        copyTagIfPresent(fromData, toData, WorldDominionHub.STICKY_TAG);
        copyTagIfPresent(fromData, toData, SlumberCharm.STICKY_TAG);
        copyTagIfPresent(fromData, toData, AncientCovenantScroll.STICKY_TAG);
        copyTagIfPresent(fromData, toData, CursedAmulet.STICKY_TAG);
    }

    private static void copyTagIfPresent(CompoundTag from, CompoundTag to, String key) {
        // Absent keys are not written, so the new player keeps whatever value it already had, or
        // none.
        if (from.m_128441_(key)) {
            to.m_128379_(key, from.m_128471_(key));
        }
    }
    private static void clearStickyTags(Player player) {
        var data = player.getPersistentData();
        String[] tags = {ParadoxEngine.STICKY_TAG, WorldDominionHub.STICKY_TAG,
            SlumberCharm.STICKY_TAG, AncientCovenantScroll.STICKY_TAG,
            CursedAmulet.STICKY_TAG};

        for (var tag : tags) {
            // Removes all five keys; a key that is absent needs no special handling.
            data.m_128473_(tag);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        // Tags are saved only on the server, from the equipment state at the moment of logout.
        if (player.m_9236_().f_46443_) return;
        saveStickyTags(player);
    }
}
