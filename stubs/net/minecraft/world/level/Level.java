// Stand-in for Minecraft's Level (not Mojang's code): block states and block entities by position, entities, game
// time, sounds and explosions kept where a run can read them. A tick advances time, runs block entity tickers
// (m_142354_) and ticks every entity.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld")); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether")); // NETHER
    private static RecipeManager recipes;
    private RecipeManager received; // a client level's: the server's recipes as the recipe packet brought them

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_; // random
    protected final long seed;
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    public final List<Vec3> explosions = new ArrayList<>();
    public int droppedExperience;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.seed = seed;
        this.f_46441_ = new RandomSource(seed);
    }

    public boolean m_5776_() { return f_46443_; } // isClientSide
    public long m_46467_() { return gameTime; } // getGameTime
    public void setGameTime(long time) { gameTime = time; } // a client level takes its server's time
    public DamageSources m_269111_() { return damageSources; } // damageSources

    public RecipeManager m_7465_() { // getRecipeManager: the servers' one for the process, or what a client received
        if (received != null) return received;
        if (recipes == null) recipes = new RecipeManager();
        return recipes;
    }

    public void receiveRecipes(RecipeManager server) { received = server.sentToClient(); } // host: the client joins

    // ── blocks ──

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The flags are ignored. There are no neighbour updates and no onPlace call, and nothing is
     * added to blockUpdates, unlike Minecraft for flags 1 and 2.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) be.setBlockState(state);
            else if ((be = block.m_142194_(pos, state)) != null) setBlockEntity(be);
        }
        return true;
    }

    public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.m_58899_(), be); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { blockUpdates.add(pos); } // sendBlockUpdated

    public boolean m_46961_(BlockPos pos, boolean drop) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        // Drops one of the block's own item without consulting a loot table. Minecraft drops the
        // block's loot and plays its break effects.
        if (drop && !f_46443_) m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(state.m_60734_())));
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    // ── entities ──

    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public void removeEntity(Entity e) { e.m_146870_(); entities.remove(e); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); } // getEntitiesOfClass

    /**
     * Records every sound and ignores position, volume, pitch and the player to leave out.
     * Minecraft sends the sound to nearby players other than that one.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        playedSounds.add(sound);
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    /** Hurts living entities within twice the power, more the closer they are; breaks weak blocks within the power. */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { // explode
        explosions.add(new Vec3(x, y, z));
        float size = power * 2;
        for (LivingEntity e : m_45976_(LivingEntity.class, new AABB(x, y, z, x, y, z).m_82400_(size))) {
            double dist = Math.sqrt(Math.pow(e.m_20185_() - x, 2) + Math.pow(e.m_20186_() - y, 2) + Math.pow(e.m_20189_() - z, 2));
            double impact = 1 - dist / size;
            // Unlike Minecraft, there is no exposure factor for blocks in the way and no
            // knockback. For example, power 4 gives size 8, so an entity 4 away has impact 0.5 and
            // takes (0.25+0.5)/2*7*8+1 = 22.
            if (impact > 0) e.m_6469_(damageSources.m_269036_(source, source), (float) ((impact * impact + impact) / 2 * 7 * size + 1));
        }
        if (interaction == ExplosionInteraction.NONE) return;
        // Clears blocks in a cube of half-width ceil(power) whose resistance is under twice the
        // power, with no drops. Minecraft instead casts rays whose strength falls with distance
        // and resistance.
        int r = (int) Math.ceil(power);
        for (BlockPos p : List.copyOf(blocks.keySet()))
            if (Math.abs(p.m_123341_() + 0.5 - x) <= r && Math.abs(p.m_123342_() + 0.5 - y) <= r && Math.abs(p.m_123343_() + 0.5 - z) <= r
                    && m_8055_(p).m_60734_().properties.explosionResistance < power * 2)
                m_7731_(p, Blocks.AIR.m_49966_(), 3);
    }

    // ── ticking ──

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        if (!f_46443_) gameTime++; // a client level keeps the time its server tells it
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.m_142354_(this, state, be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
