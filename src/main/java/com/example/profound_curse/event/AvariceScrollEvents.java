/*
 * Grants loot effects when the covenant scroll and the avarice scroll are both worn. A player's
 * kill triples every drop into extra entities and, for monsters, adds an astral dust stack scaled
 * by looting. Block breaks record the breaking player in a shared static field. The avarice scroll
 * item is looked up from the registry once and cached.
 */
package com.example.profound_curse.event;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.example.profound_curse.item.AncientCovenantScroll;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Avarice Scroll (贪婪卷轴) 效果（仅当双卷轴齐佩戴时）：
 *   1. 玩家击杀生物的掉落物每件额外复制三份。
 *   2. 挖掘方块时记录当前挖掘的玩家。
 *   3. 击杀怪物时额外掉落 1~(1+Looting) 颗 astral_dust。
 */
@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AvariceScrollEvents {

    private static final TagKey<Item> BEACON_PAYMENT = TagKey.m_203882_(Registries.f_256913_,
            new ResourceLocation("minecraft", "beacon_payment_items"));

    private static Item avariceScroll;

    /**
     * The item is cached only once found; while the lookup yields null, the fallback item is
     * returned and the lookup is retried on the next call.
     */
    private static Item getAvariceScroll() {
        if (avariceScroll == null) {
            avariceScroll = ForgeRegistries.ITEMS.getValue(new ResourceLocation("enigmaticlegacy", "avarice_scroll"));
        }
        return avariceScroll != null ? avariceScroll : Items.f_41852_;
    }

    private static boolean hasBoth(Player player) {
        return AncientCovenantScroll.isEquipped(player) && SuperpositionHandler.hasCurio(player, getAvariceScroll());
    }

    /** 当前挖掘的玩家，值在 BreakEvent 阶段设置；a break by a player without both scrolls clears it. */
    public static Player currentBreaker;

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // A single static slot shared by all players: the most recent break event overwrites it.
        currentBreaker = hasBoth(event.getPlayer()) ? event.getPlayer() : null;
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Only kills whose damage source entity is a player qualify.
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!hasBoth(player)) return;

        // 1. 三件复制掉落物（ProfoundCurse 双卷轴）
        List<ItemEntity> dupes = new ArrayList<>();
        // Copies go into a separate list and are added after the loop, so the drop collection is
        // not modified while being iterated.
        for (ItemEntity drop : event.getDrops()) {
            for (int i = 0; i < 3; i++) {
                // Each copy gets its own stack, so the duplicates do not share one stack object.
                // Example: 2 drops yield 6 copies, 8 entities in all.
                ItemStack copy = drop.m_32055_().m_41777_();
                ItemEntity dupe = new ItemEntity(drop.m_9236_(), drop.m_20185_(), drop.m_20186_(), drop.m_20189_(), copy);
                dupe.m_32060_();
                dupes.add(dupe);
            }
        }
        event.getDrops().addAll(dupes);

        // 2. 额外星之尘掉落（玩家击杀怪物时）
        if (event.getEntity() instanceof Monster) {
            Item astralDust = ForgeRegistries.ITEMS.getValue(new ResourceLocation("enigmaticlegacy", "astral_dust"));
            // A missing dust item only skips the dust; the duplicates are already added.
            if (astralDust == null) return;
            int looting = event.getLootingLevel();
            // Example: looting 2 gives a random value in 0..2, plus 1, so 1 to 3 dust.
            int count = player.m_217043_().m_188503_(1 + looting) + 1;
            ItemEntity dustDrop = new ItemEntity(event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
                    new ItemStack(astralDust, count));
            dustDrop.m_32060_();
            event.getDrops().add(dustDrop);
        }
    }

}
