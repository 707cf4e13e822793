package com.example.profound_curse.event;

import com.example.profound_curse.registry.ModArmorMaterials;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles the shield mechanics of Cursed Aether Armor:
 *   • Wearing full set grants a charge every 10 seconds, up to 10 charges.
 *   • While charges remain, incoming damage is nullified; each absorbed hit
 *     consumes 1 charge and resets the 200-tick charge timer.
 *   • Taking damage without charges also resets the charge timer.
 */
@Mod.EventBusSubscriber(modid = "profound_curse", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CursedAetherArmorEvents {

    /**
     * Keys carry the mod id as a prefix, keeping them apart from other entries in the shared
     * persistent data.
     */
    private static final String SHIELD_KEY = "profound_curse:aether_shield";
    private static final String LAST_CHARGE_KEY = "profound_curse:aether_last_charge";
    private static final int MAX_SHIELD = 10;
    private static final int CHARGE_TICKS = 200; // 10 seconds

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        if (!isFullSet(player)) return;

        CompoundTag data = player.getPersistentData();
        // Timing uses level time. A charge is granted once at least 200 ticks have passed since
        // the last charge or hit. Example: last event at 1000 means the next charge comes at 1200
        // or later.
        long now = player.m_9236_().m_46467_();
        long lastCharge = data.m_128454_(LAST_CHARGE_KEY);
        int shield = data.m_128451_(SHIELD_KEY);

        if (shield < MAX_SHIELD && now - lastCharge >= CHARGE_TICKS) {
            data.m_128405_(SHIELD_KEY, shield + 1);
            data.m_128356_(LAST_CHARGE_KEY, now);
        }
    }

    /**
     * HIGHEST priority so the cancel happens before lower-priority listeners act on the attack.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerAttacked(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isFullSet(player)) return;

        // Inside the invulnerability window the game itself ignores a hit no harder than the last,
        // so such a hit costs no charge.
        if (player.f_19802_ > 10) return;

        CompoundTag data = player.getPersistentData();
        int shield = data.m_128451_(SHIELD_KEY);
        // A charged hit costs one charge, starts the invulnerability window as a landed hit would,
        // and restarts the 200-tick timer, so a used charge is not regained at once.
        if (shield > 0) {
            event.setCanceled(true);
            player.f_19802_ = 20;
            data.m_128405_(SHIELD_KEY, shield - 1);
            data.m_128356_(LAST_CHARGE_KEY, player.m_9236_().m_46467_());

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11983_, player.m_5720_(), 4.0f, 1.0f);
        }
    }

    /**
     * Covers damage that reaches the hurt stage while charges remain, zeroing the amount instead
     * of cancelling.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!isFullSet(player)) return;

        CompoundTag data = player.getPersistentData();
        int shield = data.m_128451_(SHIELD_KEY);
        if (shield > 0) {
            event.setAmount(0.0f);
            data.m_128405_(SHIELD_KEY, shield - 1);
            data.m_128356_(LAST_CHARGE_KEY, player.m_9236_().m_46467_());

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11983_, player.m_5720_(), 1.0f, 1.0f);
        } else {
            data.m_128356_(LAST_CHARGE_KEY, player.m_9236_().m_46467_());
        }
    }

    /**
     * Every armor-type slot must hold an ArmorItem of CURSED_AETHER; an empty slot or any other
     * material fails the check.
     */
    private static boolean isFullSet(Player player) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
            ItemStack stack = player.m_6844_(slot);
            if (stack.m_41619_()) return false;
            if (!(stack.m_41720_() instanceof ArmorItem armor)) return false;
            if (armor.m_40401_() != ModArmorMaterials.CURSED_AETHER) return false;
        }
        return true;
    }
}
