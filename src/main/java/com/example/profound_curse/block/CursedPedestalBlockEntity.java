/*
 * Stores a single item for a pedestal and runs a timed crafting sequence around it.
 * CursedPedestalBlock calls setItem and then tryStartCrafting, which picks the first matching
 * pedestal recipe and records the surrounding stands that hold items. The server ticker then calls
 * serverTick, which re-checks the recipe on every tick, draws particles from those stands toward
 * the pedestal, and crafts after CRAFT_DURATION ticks. removeItem or a failed re-check clears all
 * crafting fields through cancelCrafting. Only the stored item is saved and sent to clients.
 */
package com.example.profound_curse.block;

import com.example.profound_curse.recipe.ModRecipes;
import com.example.profound_curse.recipe.PedestalCraftingRecipe;
import com.example.profound_curse.recipe.PedestalPosition;
import com.example.profound_curse.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class CursedPedestalBlockEntity extends BlockEntity {

    /**
     * Counted in serverTick calls; particles travel during the first 80 and the last 20 are quiet.
     */
    private static final int CRAFT_DURATION = 100; // 5 seconds

    /**
     * Never null: an empty stack means no item, and setItem keeps the count at 1.
     */
    private ItemStack storedItem = ItemStack.f_41583_;
    private boolean crafting = false;
    private int craftingTick = 0;
    /**
     * The recipe is looked up again by this id on every tick rather than held directly; the id is
     * null whenever crafting is false.
     */
    private ResourceLocation craftingRecipeId;

    /**
     * Positions of active stand blocks to spawn travel particles toward.
     * Populated when crafting starts.
     */
    private final List<BlockPos> craftingStandPositions = new ArrayList<>();

    /**
     * Lets subclasses such as QuartzDisplayStandBlockEntity register under their own block entity
     * type while reusing this storage and logic.
     */
    protected CursedPedestalBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public CursedPedestalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.CURSED_PEDESTAL_BE.get(), pos, state);
    }

    public boolean hasItem() {
        return !storedItem.m_41619_();
    }

    public ItemStack getItem() {
        // Returns a copy, so callers such as the block's drop code cannot change the stored stack.
        return storedItem.m_41777_();
    }

    public void setItem(ItemStack stack) {
        this.storedItem = stack.m_41777_();
        this.storedItem.m_41764_(1);
        m_6596_();
    }

    public ItemStack removeItem() {
        // Removing the item always cancels crafting, even partway through.
        ItemStack result = storedItem.m_41777_();
        storedItem = ItemStack.f_41583_;
        cancelCrafting();
        m_6596_();
        return result;
    }

    public boolean isCrafting() {
        return crafting;
    }

    public void tryStartCrafting(Level level, BlockPos centerPos) {
        for (PedestalCraftingRecipe recipe : level.m_7465_().m_44013_(ModRecipes.PEDESTAL_CRAFTING_TYPE.get())) {
            // The first recipe whose matches returns true wins. If none match, nothing changes; a
            // match while already crafting restarts the timer at 0.
            if (recipe.matches(level, centerPos)) {
                // Collect stand positions for particle effects
                craftingStandPositions.clear();
                for (PedestalPosition p : PedestalPosition.ALL) {
                    BlockPos check = centerPos.m_121955_(p.offset);
                    BlockEntity be = level.m_7702_(check);
                    // Only stands that currently hold an item become particle sources, and this
                    // list is not refreshed until crafting starts again.
                    if (be instanceof QuartzDisplayStandBlockEntity stand && stand.hasItem()) {
                        craftingStandPositions.add(check.m_7949_());
                    }
                }
                crafting = true;
                craftingTick = 0;
                craftingRecipeId = recipe.m_6423_();
                m_6596_();
                return;
            }
        }
    }

    public void cancelCrafting() {
        // m_6596_ is left to the caller; removeItem calls it right after.
        crafting = false;
        craftingTick = 0;
        craftingRecipeId = null;
        craftingStandPositions.clear();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CursedPedestalBlockEntity be) {
        if (!be.crafting) return;

        PedestalCraftingRecipe recipe = null;
        if (be.craftingRecipeId != null) {
            var opt = level.m_7465_().m_44043_(be.craftingRecipeId);
            if (opt.isPresent() && opt.get() instanceof PedestalCraftingRecipe r) {
                recipe = r;
            }
        }

        // Re-checking on every tick cancels crafting as soon as the id no longer resolves to a
        // PedestalCraftingRecipe or matches fails for this position.
        if (recipe == null || !recipe.matches(level, pos)) {
            be.cancelCrafting();
            return;
        }

        // Incremented before the duration check, so the first tick sees 1 and the 100th call
        // reaches CRAFT_DURATION and crafts.
        be.craftingTick++;

        // Spawn travel particles every tick from stands toward pedestal
        if (level instanceof ServerLevel serverLevel) {
            spawnTravelParticles(serverLevel, pos, be);
        }

        if (be.craftingTick >= CRAFT_DURATION) {
            recipe.craft(level, pos);
            be.cancelCrafting();
            // Same update call m_6227_ uses after changing state, here with the unchanged state so
            // clients are refreshed after craft.
            level.m_7260_(pos, state, state, 3);

            // Celebration particles — soul fire at pedestal top
            if (level instanceof ServerLevel sl) {
                spawnSoulFireParticles(sl, pos);
            }
        }
    }

    /**
     * Spawns particles that travel from stand tops to the pedestal top during the first 80 ticks,
     * with an extra burst at the pedestal top on tick 80.
     */
    private static void spawnTravelParticles(ServerLevel level, BlockPos center, CursedPedestalBlockEntity be) {
        if (be.craftingTick > 80) return; // last 20 ticks: quiet

        // Progress: 0.0 = start (stand tops), 1.0 = pedestal top
        float progress = (float) be.craftingTick / 80.0f;

        double cx = center.m_123341_() + 0.5;
        double cy = center.m_123342_() + 1.25; // Pedestal top surface
        double cz = center.m_123343_() + 0.5;

        // craftingTick is at least 1 here, so progress runs from 1/80 to 1. Example: at tick 40
        // progress is 0.5, so with a stand centered at x 10.5 and the pedestal at x 13.5, x = 10.5
        // + 3.0 * 0.5 = 12.0.
        for (BlockPos standPos : be.craftingStandPositions) {
            double sx = standPos.m_123341_() + 0.5;
            double sy = standPos.m_123342_() + 1.25; // Stand top surface
            double sz = standPos.m_123343_() + 0.5;

            // Interpolate position
            double x = sx + (cx - sx) * progress;
            double y = sy + (cy - sy) * progress;
            double z = sz + (cz - sz) * progress;

            // Small cluster of particles at the interpolated point
            int count = 1 + level.f_46441_.m_188503_(2);
            for (int i = 0; i < count; i++) {
                level.m_8767_(ParticleTypes.f_123809_,
                        x + level.f_46441_.m_188583_() * 0.15,
                        y + level.f_46441_.m_188583_() * 0.15,
                        z + level.f_46441_.m_188583_() * 0.15,
                        1, 0, 0, 0, 0);
            }
        }

        // Once the particles reach the pedestal (progress >= 1.0), add a burst around its top
        if (be.craftingTick >= 80) {
            int count = 2 + level.f_46441_.m_188503_(3);
            for (int i = 0; i < count; i++) {
                level.m_8767_(ParticleTypes.f_123809_,
                        cx + level.f_46441_.m_188583_() * 0.3,
                        cy + level.f_46441_.m_188583_() * 0.2,
                        cz + level.f_46441_.m_188583_() * 0.3,
                        1, 0, 0, 0, 0);
            }
        }
    }

    private static void spawnSoulFireParticles(ServerLevel level, BlockPos center) {
        double cx = center.m_123341_() + 0.5;
        double cy = center.m_123342_() + 1.25;
        double cz = center.m_123343_() + 0.5;

        // If m_188500_ yields values in [0, 1), the 60 particles spread over a ring between 0.5
        // and 1.5 blocks from the top center and up to 0.8 above it.
        for (int i = 0; i < 60; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            double radius = 0.5 + level.f_46441_.m_188500_() * 1.0;
            double dx = Math.cos(angle) * radius;
            double dz = Math.sin(angle) * radius;
            level.m_8767_(ParticleTypes.f_123745_,
                    cx + dx, cy + level.f_46441_.m_188500_() * 0.8, cz + dz,
                    1, 0, 0.05, 0, 0);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Only the stored item is written, and only when it is non-empty; crafting, craftingTick,
        // craftingRecipeId and the stand list are not saved.
        if (!storedItem.m_41619_()) {
            CompoundTag itemTag = new CompoundTag();
            storedItem.m_41739_(itemTag);
            tag.m_128365_("StoredItem", itemTag);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A tag without StoredItem resets the slot to empty instead of keeping the old stack.
        if (tag.m_128441_("StoredItem")) {
            storedItem = ItemStack.m_41712_(tag.m_128469_("StoredItem"));
        } else {
            storedItem = ItemStack.f_41583_;
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = m_187482_();
        // Unlike m_183515_, this always writes StoredItem, even for an empty stack, so a reader
        // always finds the key and loads whatever it holds.
        tag.m_128365_("StoredItem", storedItem.m_41739_(new CompoundTag()));
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
