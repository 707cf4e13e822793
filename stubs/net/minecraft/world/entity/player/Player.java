// Stand-in for Minecraft's Player (not Mojang's code): inventory, abilities, food, item cooldowns and experience. Its
// tick posts PlayerTickEvent START and END around the living tick; its hand and armour slots are inventory slots.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    public int f_36078_; // experienceLevel
    public int f_36079_; // totalExperience
    public float f_36080_; // experienceProgress

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        m_20084_(uuid);
        this.name = name;
    }

    public abstract boolean m_7500_(); // isCreative
    public abstract boolean m_5833_(); // isSpectator

    public String getName() { return name; }
    public Inventory m_150109_() { return inventory; } // getInventory
    public Abilities m_150110_() { return abilities; } // getAbilities
    public FoodData m_36324_() { return foodData; } // getFoodData
    public ItemCooldowns m_36335_() { return cooldowns; } // getCooldowns
    public SoundSource m_5720_() { return SoundSource.PLAYERS; } // getSoundSource
    public void m_6885_() {} // onUpdateAbilities: tells the client; one process has nothing to send
    public boolean m_36391_(boolean alwaysEat) { return abilities.f_35934_ || alwaysEat || foodData.m_38721_(); } // canEat

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // An invulnerable player takes no damage at all, while Minecraft still lets damage that
        // bypasses invulnerability, such as the void, through.
        return !abilities.f_35934_ && super.m_6469_(source, amount);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory"));
        f_36078_ = tag.m_128451_("XpLevel");
        f_36079_ = tag.m_128451_("XpTotal");
        f_36080_ = tag.m_128457_("XpP");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128405_("XpTotal", f_36079_);
        tag.m_128350_("XpP", f_36080_);
    }

    @Override protected List<ItemStack> dropsOnDeath() { return inventory.m_36071_(); }
    /**
     * Ignores the keepInventory game rule and spectator mode, under which Minecraft's version
     * gives no experience.
     */
    @Override public int m_213860_() { return Math.min(f_36078_ * 7, 100); }

    private int xpNeeded() { return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2; }

    public void m_6756_(int xp) { // giveExperiencePoints; negative points take levels away
        f_36080_ += (float) xp / xpNeeded();
        f_36079_ = Math.max(0, f_36079_ + xp);
        while (f_36080_ < 0) {
            float lost = f_36080_ * xpNeeded();
            if (f_36078_ > 0) { f_36078_--; f_36080_ = 1 + lost / xpNeeded(); } else { f_36080_ = 0; }
        }
        while (f_36080_ >= 1) { f_36080_ = (f_36080_ - 1) * xpNeeded(); f_36078_++; f_36080_ /= xpNeeded(); }
    }

    /**
     * randomly is ignored and the item gets no speed or pickup delay, unlike Minecraft, which
     * throws it out with a pickup delay.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) { // drop
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(e);
        return e;
    }

    /** Hits a target with the attack damage; a hit lets the held item act on it (m_7579_). */
    public void m_5706_(Entity target) { // attack
        // Always deals the full attack damage: Minecraft's attack-cooldown scaling, critical hits,
        // sweeps, knockback and AttackEntityEvent are left out.
        if (target.m_6469_(m_269291_().playerAttack(this), (float) m_21133_(Attributes.f_22281_)) && target instanceof LivingEntity living) {
            ItemStack held = m_21205_();
            if (!held.m_41619_()) held.m_41720_().m_7579_(held, living, this);
        }
    }

    /** Mining speed: the held tool's, a fifth of it off the ground, then PlayerEvent.BreakSpeed. */
    public float getDestroySpeed(BlockState state) {
        // Only the ground check is applied; Minecraft also counts efficiency, haste, mining
        // fatigue and being underwater.
        float speed = m_21205_().m_41691_(state);
        if (!m_20096_()) speed /= 5;
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, Optional.empty());
        return MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getNewSpeed();
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        foodData.tick();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
