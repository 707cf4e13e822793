// Stand-in for Minecraft's LivingEntity (not Mojang's code): health and max health from attributes, effects holding
// their modifiers, equipment whose modifiers follow what is worn, the hurt chain (LivingAttackEvent, invulnerable
// time, LivingHurtEvent, armour and resistance, LivingDamageEvent, health), death with drops and experience
// through their events, healing through LivingHealEvent, item use and a tick posting LivingTickEvent.
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    public int f_20916_; // hurtTime
    private float lastHurt;
    private DamageSource lastDamageSource;
    private long lastDamageStamp;
    private boolean dead;
    public int deathTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type), () -> { if (health > m_21233_()) health = m_21233_(); });
        health = m_21233_();
    }

    public AttributeMap m_21204_() { return attributes; } // getAttributes
    public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); } // getAttribute
    public double m_21133_(Attribute a) { return m_21051_(a).m_22135_(); } // getAttributeValue
    public double m_21172_(Attribute a) { return m_21051_(a).m_22115_(); } // getAttributeBaseValue
    public float m_21223_() { return health; } // getHealth
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); } // setHealth
    public boolean m_21224_() { return health <= 0; } // isDeadOrDying
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public DamageSource m_21225_() { return lastDamageSource; } // getLastDamageSource
    public int m_21230_() { return (int) m_21133_(Attributes.f_22284_); } // getArmorValue

    // ── effects ──

    public boolean m_7292_(MobEffectInstance inst) { // addEffect
        MobEffectInstance old = effects.get(inst.m_19544_());
        if (old == null) {
            effects.put(inst.m_19544_(), inst);
            inst.m_19544_().addModifiers(this, inst.m_19564_());
            return true;
        }
        if (!old.m_19558_(inst)) return false;
        old.m_19544_().addModifiers(this, old.m_19564_());
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); } // getEffect
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); } // hasEffect
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); } // getActiveEffects

    public boolean m_21195_(MobEffect e) { // removeEffect
        // Forge posts MobEffectEvent.Remove here and MobEffectEvent.Added when an effect is added.
        // This stub posts no effect events, and expiry in the tick posts no MobEffectEvent.Expired
        // either.
        if (effects.remove(e) == null) return false;
        e.removeModifiers(this);
        return true;
    }

    public boolean m_21219_() { // removeAllEffects
        boolean any = !effects.isEmpty();
        for (MobEffect e : new ArrayList<>(effects.keySet())) m_21195_(e);
        return any;
    }

    // ── equipment ──

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); } // getItemBySlot
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); } // setItemSlot
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); } // getMainHandItem
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); } // getOffhandItem
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); } // getItemInHand
    public void m_21008_(InteractionHand hand, ItemStack s) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, s); } // setItemInHand
    public void m_21190_(InteractionHand hand) {} // broadcastBreakEvent: the client's break animation, nothing to keep

    /** The modifiers of worn and held items follow the equipment, checked each tick as vanilla does. */
    public void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack old = lastEquipment.getOrDefault(slot, ItemStack.f_41583_), now = m_6844_(slot);
            // Unlike Forge, no LivingEquipmentChangeEvent is posted when a slot changes; only the
            // attribute modifiers are swapped.
            if (ItemStack.m_41728_(old, now)) continue;
            if (!old.m_41619_()) modifiers(old, slot).forEach((a, m) -> { if (m_21051_(a) != null) m_21051_(a).m_22120_(m.m_22209_()); });
            if (!now.m_41619_()) modifiers(now, slot).forEach((a, m) -> { if (m_21051_(a) != null) { m_21051_(a).m_22120_(m.m_22209_()); m_21051_(a).m_22118_(m); } });
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    private static Multimap<Attribute, AttributeModifier> modifiers(ItemStack stack, EquipmentSlot slot) { return stack.m_41720_().getAttributeModifiers(slot, stack); }

    // ── hurt, heal, death ──

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft's hurt also handles shield blocking, knockback, hurt sounds and remembering
        // the attacker. This stub keeps only the events, fire immunity, invulnerable time and
        // death.
        if (m_9236_().f_46443_ || dead || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (source.m_269415_().isFire() && (m_6095_().fireImmune || m_21023_(MobEffects.f_19607_))) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        lastDamageSource = source;
        lastDamageStamp = m_9236_().m_46467_();
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return;
        amount = hurt.getAmount();
        if (!source.m_269415_().bypassesArmor()) { // armour, softened by toughness
            float armor = m_21230_(), toughness = (float) m_21133_(Attributes.f_22285_);
            float effective = Math.max(armor * 0.2F, Math.min(20, armor - amount / (2 + toughness / 4)));
            amount *= 1 - effective / 25;
        }
        // Minecraft also lowers damage by protection enchantments, takes it from absorption hearts
        // and wears down armour at this stage, and this stub does none of these.
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount = Math.max(0, amount * (25 - (resistance.m_19564_() + 1) * 5) / 25F);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return;
        m_21153_(health - damage.getAmount());
    }

    public void m_5634_(float amount) { // heal
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return;
        if (health > 0) m_21153_(health + event.getAmount());
    }

    public void m_6667_(DamageSource source) { // die
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)) || dead) return;
        dead = true;
        if (m_9236_().f_46443_) return;
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack s : dropsOnDeath()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), s));
        // The looting level is always 0, and the recently-hit flag is whether source.m_7639_() is
        // a Player. Minecraft passes the killer's looting level and whether a player hurt the
        // entity lately.
        LivingDropsEvent event = new LivingDropsEvent(this, source, drops, 0, source.m_7639_() instanceof Player);
        if (!MinecraftForge.EVENT_BUS.post(event)) event.getDrops().forEach(m_9236_()::m_7967_);
        LivingExperienceDropEvent xp = new LivingExperienceDropEvent(this, m_213860_());
        // Experience is only added to the level's droppedExperience count, whereas Minecraft
        // spawns experience orbs at the entity's position.
        if (!MinecraftForge.EVENT_BUS.post(xp)) m_9236_().droppedExperience += xp.getDroppedExperience();
    }

    /** What this entity drops when it dies: here, what it holds and wears. */
    protected List<ItemStack> dropsOnDeath() {
        // Every living entity here drops all it holds and wears. Minecraft's base LivingEntity
        // drops no equipment, and mobs drop theirs only by a per-slot drop chance.
        List<ItemStack> out = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = m_6844_(slot);
            if (!s.m_41619_()) { out.add(s); m_8061_(slot, ItemStack.f_41583_); }
        }
        return out;
    }

    public int m_213860_() { return 0; } // getExperienceReward

    // ── item use ──

    public void m_6672_(InteractionHand hand) { // startUsingItem
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start start = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(start) || start.getDuration() < 0) return;
        useItem = stack;
        useItemRemaining = start.getDuration();
        usedHand = hand;
    }

    public boolean m_6117_() { return !useItem.m_41619_(); } // isUsingItem
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; } // stopUsingItem

    private void completeUsingItem() {
        ItemStack before = useItem.m_41777_();
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, before, 0, result);
        MinecraftForge.EVENT_BUS.post(finish);
        if (finish.getResultStack() != useItem) m_21008_(usedHand, finish.getResultStack());
        m_5810_();
    }

    // ── saving ──

    @Override protected void m_8097_() {}
    /**
     * Only Health is read and written. Minecraft's LivingEntity also saves attributes, active
     * effects and hurt and death times, which this stub does not keep across a save.
     */
    @Override protected void m_7378_(net.minecraft.nbt.CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); }
    @Override protected void m_7380_(net.minecraft.nbt.CompoundTag tag) { tag.m_128350_("Health", health); }

    // ── ticking ──

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        detectEquipmentUpdates();
        for (MobEffectInstance inst : new ArrayList<>(effects.values()))
            if (effects.get(inst.m_19544_()) == inst && !inst.m_19552_(this)) m_21195_(inst.m_19544_());
        if (f_20916_ > 0) f_20916_--;
        if (health > m_21233_()) health = m_21233_();
        if (lastDamageSource != null && m_9236_().m_46467_() - lastDamageStamp > 40) lastDamageSource = null;
        if (m_21224_()) {
            if (++deathTime >= 20 && !(this instanceof Player)) m_146870_();
            return;
        }
        m_8107_();
        // No LivingEntityUseItemEvent.Tick is posted while an item is in use, unlike Forge, which
        // posts one each tick and can change or cancel the remaining time.
        if (m_6117_() && !m_21120_(usedHand).m_41619_() && --useItemRemaining <= 0) completeUsingItem();
    }

    public void m_8107_() { // aiStep: falls by its gravity unless it flies or ignores gravity
        Vec3 v = m_20184_();
        boolean flying = this instanceof Player p && p.m_150110_().f_35935_;
        // Only gravity changes the motion, with no air drag or ground friction as in Minecraft's
        // movement step, and a flying player's vertical speed is simply set to 0.
        if (!m_20068_() && !flying && !m_20096_()) v = v.m_82520_(0, -m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 0);
        m_20256_(flying ? new Vec3(v.f_82479_, 0, v.f_82481_) : v);
        move();
    }
}
