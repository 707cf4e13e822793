// Stand-in for Minecraft's ServerPlayer (not Mojang's code): the server's player, with a game mode, advancements and
// the host's steps for a player's actions: using an item, right-clicking a block and breaking one (with its loot).
package net.minecraft.server.level;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerPlayer extends Player {
    private static Map<ResourceLocation, JsonObject> lootTables; // the packs' data/*/loot_tables, read once
    public final MinecraftServer f_8924_; // server
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(); // gameMode

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_8924_ = server;
    }

    public PlayerAdvancements m_8960_() { return f_8924_.advancementsOf(m_20148_()); } // getAdvancements
    @Override public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

    public boolean m_143403_(GameType mode) { // setGameMode
        if (mode == f_8941_.m_9290_()) return false;
        f_8941_.set(mode);
        mode.m_46398_(m_150110_());
        m_6885_();
        // the game mode reaches this process's client when it plays as this player
        LocalPlayer c = ownClient();
        if (c != null) c.gameType = mode;
        return true;
    }

    /** Host: the client's player when this process's client plays as this player, else null. */
    public LocalPlayer ownClient() {
        LocalPlayer c = Minecraft.m_91087_().f_91074_;
        return c != null && c.m_20148_().equals(m_20148_()) ? c : null;
    }

    /** Host: right-click with the item in a hand: RightClickItem, then the item's use (which may start using it). */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return InteractionResultHolder.m_19098_(stack);
        InteractionResultHolder<ItemStack> result = stack.m_41682_(m_9236_(), this, hand);
        if (result.m_19095_() != stack) m_21008_(hand, result.m_19095_());
        return result;
    }

    /** Host: right-click a block: RightClickBlock, then the block's use. */
    public InteractionResult useItemOn(BlockPos pos, InteractionHand hand) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos);
        if (MinecraftForge.EVENT_BUS.post(event)) return InteractionResult.PASS;
        BlockState state = m_9236_().m_8055_(pos);
        return state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand,
                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), pos));
    }

    /**
     * Host: break a block: BreakEvent (may cancel), the harvest check, removal, then a harvested block's loot table
     * (data/<ns>/loot_tables/blocks/<id>.json) drops at the block; true when it was harvested.
     */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this))) return false;
        boolean harvested = state.m_60734_().canHarvestBlock(state, m_9236_(), pos, this);
        m_9236_().m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        if (harvested) for (ItemStack drop : blockLoot(ForgeRegistries.BLOCKS.getKey(state.m_60734_())))
            m_9236_().m_7967_(new ItemEntity(m_9236_(), pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
        return harvested;
    }

    // each item entry of each pool drops one of its item per roll (no conditions or functions are read)
    private static List<ItemStack> blockLoot(ResourceLocation block) {
        if (lootTables == null) lootTables = ResourceManager.listJson("data", "loot_tables");
        List<ItemStack> drops = new ArrayList<>();
        JsonObject table = lootTables.get(new ResourceLocation(block.m_135827_(), "blocks/" + block.m_135815_()));
        if (table != null) for (JsonElement pool : table.getAsJsonArray("pools"))
            for (int roll = 0; roll < pool.getAsJsonObject().get("rolls").getAsInt(); roll++)
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries"))
                    if (entry.getAsJsonObject().get("type").getAsString().equals("minecraft:item"))
                        drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.getAsJsonObject().get("name").getAsString()))));
        return drops;
    }
}
