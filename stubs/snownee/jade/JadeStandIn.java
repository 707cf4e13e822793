// Host side of the Jade replacement (own code): runs the plugins' steps, keeps the providers by class, and
// builds the tooltip of a looked-at block (server data first, sent as NBT, then the tooltip providers).
package snownee.jade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;

public final class JadeStandIn implements IWailaCommonRegistration, IWailaClientRegistration {
    public static final List<Map.Entry<Class<?>, IServerDataProvider<BlockAccessor>>> DATA = new ArrayList<>();
    public static final List<Map.Entry<Class<?>, IBlockComponentProvider>> COMPONENTS = new ArrayList<>();
    private static final IPluginConfig CONFIG = new IPluginConfig() {};

    /** Called by the loader once the client has joined a world. */
    public static void start(List<IWailaPlugin> plugins) {
        DATA.clear(); COMPONENTS.clear();
        JadeStandIn reg = new JadeStandIn();
        plugins.forEach(p -> p.register(reg));
        plugins.forEach(p -> p.registerClient(reg));
    }

    /** The player looks at pos: returns the tooltip lines the providers add. */
    public static List<Component> lookAt(Player player, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BlockEntity be = level.m_7702_(pos);
        BlockAccessor acc = new BlockAccessor(player, level, pos, state, be, new CompoundTag());
        for (var e : DATA) if (e.getKey().isInstance(be)) e.getValue().appendServerData(acc.getServerData(), acc);
        FriendlyByteBuf sent = new FriendlyByteBuf(); // the server data travels to the client as NBT
        sent.m_130079_(acc.getServerData());
        acc = new BlockAccessor(player, level, pos, state, be, sent.m_130260_());
        List<Component> lines = new ArrayList<>();
        for (var e : COMPONENTS) if (e.getKey().isInstance(acc.getBlock())) e.getValue().appendTooltip(lines::add, acc, CONFIG);
        return lines;
    }

    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends BlockEntity> type) {
        DATA.add(Map.entry(type, provider));
    }

    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> type) {
        COMPONENTS.add(Map.entry(type, provider));
    }
}
