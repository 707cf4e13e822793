// Stand-in for Minecraft's Entity (not Mojang's code): position, motion, rotation, box, tick count, fire and frost,
// Forge's persistent data, synched data and removal. A tick lets each block its box is inside act on it (m_7892_)
// and burns it while on fire; a subclass's tick moves it by its motion.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    public double f_19854_, f_19855_, f_19856_; // xo, yo, zo
    private float yRot, xRot;
    public float f_19859_, f_19860_; // yRotO, xRotO
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    private Vec3 motion = Vec3.f_82478_;
    private AABB box;
    private boolean onGround, removed, noGravity, glowing, invisible, crouching;
    private int fireTicks, frozenTicks;
    private CompoundTag persistentData;
    public GameEvent lastGameEvent;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_(); // defineSynchedData
    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData
    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    public EntityType<?> m_6095_() { return type; } // getType
    public Level m_9236_() { return level; } // level
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; } // getId
    public UUID m_20148_() { return uuid; } // getUUID
    public void m_20084_(UUID uuid) { this.uuid = uuid; } // setUUID
    public RandomSource m_217043_() { return f_19796_; } // getRandom
    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources

    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public double m_20188_() { return y + type.height * 0.85; } // getEyeY
    public float m_20206_() { return type.height; } // getBbHeight
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); } // blockPosition
    public AABB m_20191_() { return box; } // getBoundingBox

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; box = m_142242_(); } // setPos

    protected AABB m_142242_() { // makeBoundingBox
        double w = type.width / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        this.yRot = f_19859_ = yRot; this.xRot = f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; } // getYRot
    public void m_146922_(float r) { yRot = r; } // setYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146926_(float r) { xRot = r; } // setXRot

    public Vec3 m_20154_() { // getLookAngle
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public Vec3 m_20184_() { return motion; } // getDeltaMovement
    public void m_20256_(Vec3 v) { motion = v; } // setDeltaMovement
    public boolean m_20096_() { return onGround; } // onGround
    public boolean m_20068_() { return noGravity; } // isNoGravity
    public void m_20242_(boolean b) { noGravity = b; } // setNoGravity
    public void m_146915_(boolean b) { glowing = b; } // setGlowingTag
    public boolean m_142038_() { return glowing; } // isCurrentlyGlowing
    public boolean m_20145_() { return invisible; } // isInvisible
    public void m_6842_(boolean b) { invisible = b; } // setInvisible
    /**
     * Nothing sets crouching, so this always returns false here. Minecraft takes it from the
     * crouching pose.
     */
    public boolean m_6047_() { return crouching; } // isCrouching

    public boolean m_6060_() { return fireTicks > 0; } // isOnFire
    public int m_20094_() { return fireTicks; } // getRemainingFireTicks
    public void m_7311_(int ticks) { fireTicks = ticks; } // setRemainingFireTicks
    public void m_20095_() { fireTicks = 0; } // clearFire
    public int m_146888_() { return frozenTicks; } // getTicksFrozen
    public void m_146917_(int ticks) { frozenTicks = ticks; } // setTicksFrozen
    public int m_146891_() { return 140; } // getTicksRequiredToFreeze

    public boolean m_6084_() { return !removed; } // isAlive
    public boolean m_213877_() { return removed; } // isRemoved
    public void m_146870_() { removed = true; } // discard
    public void revive() { removed = false; }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt
    /**
     * Only records the last event, while Minecraft passes game events on to their listeners.
     */
    public void m_146850_(GameEvent event) { lastGameEvent = event; } // gameEvent
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); } // getAddEntityPacket

    public ItemEntity m_19983_(ItemStack stack) { // spawnAtLocation
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(drop);
        return drop;
    }

    /** Moves by the motion; an entity moving down into a solid block stands on top of it. */
    protected void move() {
        // Only downward motion is stopped, by the block at the new feet position. Sideways and
        // upward moves pass through blocks, unlike Minecraft's full collision.
        double nx = x + motion.f_82479_, ny = y + motion.f_82480_, nz = z + motion.f_82481_;
        BlockPos feet = BlockPos.m_274561_(nx, ny, nz);
        if (motion.f_82480_ <= 0 && level.m_8055_(feet).m_280296_()) {
            ny = feet.m_123342_() + 1;
            onGround = true;
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        } else {
            onGround = motion.f_82480_ <= 0 && ny == Math.floor(ny) && level.m_8055_(feet.m_7495_()).m_280296_();
        }
        m_6034_(nx, ny, nz);
    }

    public void m_8119_() { // tick
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
        if (!level.f_46443_) {
            // each block the box is inside (the box shrunk a little, so a block only touched is left out)
            BlockPos min = BlockPos.m_274561_(box.f_82288_ + 1.0E-7, box.f_82289_ + 1.0E-7, box.f_82290_ + 1.0E-7);
            BlockPos max = BlockPos.m_274561_(box.f_82291_ - 1.0E-7, box.f_82292_ - 1.0E-7, box.f_82293_ - 1.0E-7);
            for (int bx = min.m_123341_(); bx <= max.m_123341_(); bx++)
                for (int by = min.m_123342_(); by <= max.m_123342_(); by++)
                    for (int bz = min.m_123343_(); bz <= max.m_123343_(); bz++) {
                        BlockPos pos = new BlockPos(bx, by, bz);
                        BlockState state = level.m_8055_(pos);
                        if (!state.m_60795_()) state.m_60734_().m_7892_(state, level, pos, this);
                    }
            if (fireTicks > 0) {
                // Every burning entity takes this damage here. Minecraft instead takes four fire
                // ticks a tick from a fire-immune entity without hurting it, and skips this damage
                // in lava.
                if (fireTicks % 20 == 0) m_6469_(m_269291_().m_269387_(), 1);
                fireTicks--;
            }
        }
    }

    /** Host save and load: position, UUID, persistent data and the subclass's own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position is written as separate X, Y and Z doubles and the UUID as a string. Minecraft
        // stores a position list and an int-array UUID, and also saves motion, rotation and fire.
        tag.m_128347_("X", x); tag.m_128347_("Y", y); tag.m_128347_("Z", z);
        tag.m_128359_("UUID", uuid.toString());
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        if (tag.m_128441_("UUID")) uuid = UUID.fromString(tag.m_128461_("UUID"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }
}
