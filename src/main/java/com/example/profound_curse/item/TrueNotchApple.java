/*
 * An edible item each player may eat once, and not at all after eating the Enigmatic Legacy
 * forbidden fruit. The consumed state lives in the player's persistent data under CONSUMED_KEY;
 * haveConsumedFruit on the client prefers CLIENT_CACHE, which defineConsumedFruit also writes.
 * m_7203_ starts eating only when canEat passes, and m_5922_ plays a sound, reduces the stack,
 * emits a game event and calls onConsumed. onConsumed records the flag and, for a server player,
 * sends PacketSyncTNA and applies four effects. ForbiddenPotion clears the same flag through
 * defineConsumedFruit.
 */
package com.example.profound_curse.item;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ItemLoreHelper;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.example.profound_curse.network.PacketSyncTNA;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 绝对虹吸果 — 每名玩家仅可食用一次；已食用禁断之果的玩家不可食用。
 */
public class TrueNotchApple extends Item implements Vanishable {

    /** NBT 标签名 — 是否已食用 */
    public static final String CONSUMED_KEY = "ConsumedTrueNotchApple";
    /** NBT 标签名 — 回血 tick 计数 */
    public static final String REGEN_TICK_KEY = "profound_curse:tna_regen_tick";
    /** NBT 标签名 — 已触发回血次数 */
    public static final String HEAL_COUNT_KEY = "profound_curse:tna_heal_count";

    /**
     * 客户端读取用的本地缓存。
     * 服务器端读取时不使用此缓存，始终直接读 NBT。
     */
    private static final Map<UUID, Boolean> CLIENT_CACHE = new ConcurrentHashMap<>();

    public TrueNotchApple() {
        super(new Properties().m_41497_(Rarity.EPIC).m_41486_());
    }

    /**
     * 检查玩家是否已食用过此果实。
     * 客户端优先读缓存，缓存未命中时读 NBT。
     * 服务器端直接读 NBT（权威）。
     */
    public boolean haveConsumedFruit(Player player) {
        // On the branch taken when f_46443_ is true, a cached entry wins over the persistent data
        // even if that data has changed since.
        if (player.m_9236_().f_46443_) {
            // 客户端：先查本地缓存
            Boolean cached = CLIENT_CACHE.get(player.m_20148_());
            if (cached != null) return cached;
            // 缓存未命中时回退到 NBT（可能已有值）
            boolean fallback = SuperpositionHandler.getPersistentBoolean(player, CONSUMED_KEY, false);
            // Only a true fallback is cached, so a false one is read again next call and a later
            // change to true is still seen.
            if (fallback) CLIENT_CACHE.put(player.m_20148_(), true);
            return fallback;
        }
        // 服务端：直接读 NBT（权威）
        return SuperpositionHandler.getPersistentBoolean(player, CONSUMED_KEY, false);
    }

    /**
     * 设置玩家的果实消耗状态。
     * 同时更新缓存和 NBT。
     */
    public void defineConsumedFruit(Player player, boolean consumed) {
        // The cache is written on whichever side calls this, so it gains entries on a server too,
        // though the server branch of haveConsumedFruit never reads them; entries keyed by UUID
        // are never removed here.
        CLIENT_CACHE.put(player.m_20148_(), consumed);
        SuperpositionHandler.setPersistentBoolean(player, CONSUMED_KEY, consumed);
    }

    /**
     * 是否允许吃下。
     */
    public boolean canEat(Level level, Player player, ItemStack stack) {
        // 若玩家已食用过此果实，不可再次吃下
        if (this.haveConsumedFruit(player))
            return false;

        // 若玩家已消耗过禁断之果，不可吃下
        if (EnigmaticItems.FORBIDDEN_FRUIT.haveConsumedFruit(player))
            return false;

        return true;
    }

    /**
     * 使用物品后处理。
     */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Pitch is 1.0 plus 0.4 times the difference of two m_188501_ draws; draws of 0.8 and 0.3
        // give 1.2.
        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11912_, SoundSource.NEUTRAL, 1.0F, 1.0F + (entity.m_217043_().m_188501_() - entity.m_217043_().m_188501_()) * 0.4F);

        // Non-players always lose one item; a player keeps the stack only when f_35937_ is set in
        // their abilities.
        if (!(entity instanceof Player player) || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        entity.m_146850_(GameEvent.f_157806_);

        // Only players get the consumed flag and effects; other entities just use up the item.
        if (entity instanceof Player player) {
            this.onConsumed(level, player, stack);
        }

        // The stack, already reduced above, is passed to the parent and its return value becomes
        // the result.
        return super.m_5922_(stack, level, entity);
    }

    /**
     * 消耗果实后的回调。
     */
    protected void onConsumed(Level level, Player player, ItemStack stack) {
        // 记录该玩家已消耗过此果实
        this.defineConsumedFruit(player, true);
        // 让客户端也知道 NBT 状态变了，并施加效果
        if (player instanceof ServerPlayer sp) {
            // The sync goes out right after the flag is written, so the packet is built from the
            // new value.
            PacketSyncTNA.syncTo(sp);
            // Durations are in ticks at 20 per second: 400, 200, 400 and 500, with amplifiers 1,
            // 3, 2 and 0. They are applied only on the server, so a client-side call records just
            // the flag.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 20 * 20, 1, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 10 * 20, 3, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 20 * 20, 2, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 25 * 20, 0, false, true));
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // canEat fails when either this apple or the forbidden fruit was already eaten, and then
        // eating never starts.
        if (this.canEat(level, player, stack)) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        } else
            return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.EAT;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // With m_96638_ true the four detailed lines and a final note are shown; otherwise one
        // lore line and the hold-shift hint.
        if (Screen.m_96638_()) {
            // Shift 展开
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.true_notch_apple_shift1");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.true_notch_apple_shift2");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.true_notch_apple_shift4");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.true_notch_apple_shift5");

            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.true_notch_apple_shift3");
        } else {
            // 默认显示
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.profound_curse.true_notch_apple_lore");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.void");
            ItemLoreHelper.addLocalizedString(tooltip, "tooltip.enigmaticlegacy.holdShift");
        }
    }
}
