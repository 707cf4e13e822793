/*
 * Shows the item held by a cursed pedestal in the Jade tooltip. On the server side, the data
 * provider writes the pedestal's item as a tag under the key "PedestalItem". On the client side,
 * the component provider reads that tag back into a stack and adds one translated line naming it.
 * Both providers report the same identifier, and both must keep using the same key string for the
 * line to appear.
 */
package com.example.profound_curse.compat;

import com.example.profound_curse.block.CursedPedestalBlock;
import com.example.profound_curse.block.CursedPedestalBlockEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/**
 * Jade 注册入口
 * 通过 @WailaPlugin 自动发现
 */
@WailaPlugin
public class ProfoundCurseJadePlugin implements IWailaPlugin {

    /**
     * Returned as the uid by both providers, which ties the client component to the server data.
     */
    public static final ResourceLocation PEDESTAL = new ResourceLocation("profound_curse", "pedestal");

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(PedestalDataProvider.INSTANCE,
                CursedPedestalBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(PedestalComponentProvider.INSTANCE,
                CursedPedestalBlock.class);
    }

    // ── 服务端数据 ────────────────────────────────────────────

    public enum PedestalDataProvider implements IServerDataProvider<BlockAccessor> {
        INSTANCE;

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            // An empty pedestal writes no key, so the client finds nothing and adds no line rather
            // than showing an empty item.
            if (accessor.getBlockEntity() instanceof CursedPedestalBlockEntity pedestal
                    && pedestal.hasItem()) {
                CompoundTag itemTag = new CompoundTag();
                pedestal.getItem().m_41739_(itemTag);
                data.m_128365_("PedestalItem", itemTag);
            }
        }

        @Override
        public ResourceLocation getUid() {
            return PEDESTAL;
        }
    }

    // ── 客户端 Tooltip ────────────────────────────────────────

    public enum PedestalComponentProvider implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            if (accessor.getServerData().m_128441_("PedestalItem")) {
                // Rebuilt from the synced tag each time the tooltip is built; the empty check
                // below skips a tag that decodes to an empty stack.
                ItemStack stack = ItemStack.m_41712_(accessor.getServerData().m_128469_("PedestalItem"));
                if (!stack.m_41619_()) {
                    // The stack's display name fills the argument of this translation key.
                    tooltip.add(Component.m_237110_("jade.profound_curse.pedestal.item",
                            stack.m_41786_()));
                }
            }
        }

        @Override
        public ResourceLocation getUid() {
            return PEDESTAL;
        }
    }
}
