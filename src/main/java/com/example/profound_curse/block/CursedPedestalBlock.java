/*
 * Implements a pedestal block that holds one item in its CursedPedestalBlockEntity. Right-clicking
 * on the server either takes the stored item out or places one item from the hand and then asks
 * the block entity to start a pedestal recipe; after either action HAS_ITEM is updated to match. A
 * server-only ticker forwards every tick to CursedPedestalBlockEntity.serverTick, which runs the
 * crafting timer. Replacing the block with a different block drops the stored item.
 */
package com.example.profound_curse.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CursedPedestalBlock extends BaseEntityBlock {

    /**
     * Set by m_6227_ after each take or place so the block state reflects whether the block entity
     * holds an item.
     */
    public static final BooleanProperty HAS_ITEM = BooleanProperty.m_61465_("has_item");

    /**
     * Creates the block entity, so this class can back a CursedPedestalBlockEntity or a subclass
     * such as QuartzDisplayStandBlockEntity registered under its own type.
     */
    private final BlockEntityType.BlockEntitySupplier<CursedPedestalBlockEntity> beSupplier;
    /**
     * Returned as-is from m_5940_ for every state, so HAS_ITEM never changes the shape.
     */
    private final VoxelShape shape;

    public CursedPedestalBlock(BlockBehaviour.Properties properties,
            BlockEntityType.BlockEntitySupplier<CursedPedestalBlockEntity> beSupplier,
            VoxelShape shape) {
        super(properties);
        this.beSupplier = beSupplier;
        this.shape = shape;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_ITEM, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HAS_ITEM);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return beSupplier.m_155267_(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned where m_5776_ is true, so crafting only advances on the server.
        // The lambda ignores the type argument and relies on the instanceof check, so any
        // CursedPedestalBlockEntity here, stand subclasses included, gets ticked.
        if (level.m_5776_()) return null;
        return (beLevel, bePos, beState, be) -> {
            if (be instanceof CursedPedestalBlockEntity pedestal) {
                CursedPedestalBlockEntity.serverTick(beLevel, bePos, beState, pedestal);
            }
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS on the client without touching the block entity; the server does the
        // real work below.
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof CursedPedestalBlockEntity pedestal)) return InteractionResult.PASS;

        ItemStack heldStack = player.m_21120_(hand);

        if (pedestal.hasItem()) {
            // Take item out
            ItemStack stored = pedestal.removeItem();
            // If the inventory cannot take the item, it drops at the block's top center, one block
            // above its origin.
            if (!player.m_150109_().m_36054_(stored)) {
                ItemEntity itemEntity = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, stored);
                level.m_7967_(itemEntity);
            }
            BlockState newState = state.m_61124_(HAS_ITEM, false);
            level.m_7731_(pos, newState, 3);
            level.m_7260_(pos, state, newState, 3);
            return InteractionResult.SUCCESS;
        } else if (!heldStack.m_41619_()) {
            // Place one item on pedestal
            ItemStack toStore = heldStack.m_41777_();
            // Only one item moves: a held stack of 16 leaves 15 in the hand and 1 on the pedestal.
            // setItem copies and trims to 1 again, so the count is 1 either way.
            toStore.m_41764_(1);
            heldStack.m_41774_(1);
            pedestal.setItem(toStore);

            // Try to start crafting
            pedestal.tryStartCrafting(level, pos);

            // hasItem is true here because setItem just stored a non-empty stack, whether or not
            // tryStartCrafting found a recipe.
            BlockState newState = state.m_61124_(HAS_ITEM, pedestal.hasItem());
            level.m_7731_(pos, newState, 3);
            level.m_7260_(pos, state, newState, 3);
            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the new state is a different block. HAS_ITEM toggles from m_6227_ keep
        // the same block, so they neither drop the item nor reach super.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof CursedPedestalBlockEntity pedestal && pedestal.hasItem()) {
                ItemEntity itemEntity = new ItemEntity(level,
                        pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5,
                        pedestal.getItem());
                level.m_7967_(itemEntity);
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }
}
