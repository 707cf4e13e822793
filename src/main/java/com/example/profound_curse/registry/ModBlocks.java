/*
 * Registers the mod's three blocks and two block entity types, and holds the collision outlines
 * two of those blocks use. The pedestal and the display stand are both built from
 * CursedPedestalBlock with the same properties; they differ only in the block entity constructor
 * and the VoxelShape handed in. Each block entity type is bound to its block through that block's
 * RegistryObject, so block registration must run before block entity registration, which is the
 * order Forge uses.
 */
package com.example.profound_curse.registry;

import com.example.profound_curse.block.CursedBedrockBlock;
import com.example.profound_curse.block.CursedPedestalBlock;
import com.example.profound_curse.block.CursedPedestalBlockEntity;
import com.example.profound_curse.block.QuartzDisplayStandBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    // Stepped structure with a flat top at Y=14.
    public static final VoxelShape CURSED_PEDESTAL_SHAPE = Shapes.m_83124_(
            Block.m_49796_(1, 0, 1, 15, 3, 15),
            Block.m_49796_(2, 3, 2, 14, 4, 14),
            Block.m_49796_(3, 4, 3, 13, 11, 13),
            Block.m_49796_(2, 11, 2, 14, 12, 14),
            Block.m_49796_(1, 12, 1, 15, 14, 15)
    );

    /**
     * Same stepped outline as the pedestal, but the middle column stops at 10 instead of 11, so
     * the collar and top each sit one unit lower and the flat top ends at Y=13.
     */
    public static final VoxelShape QUARTZ_DISPLAY_STAND_SHAPE = Shapes.m_83124_(
            Block.m_49796_(1, 0, 1, 15, 3, 15),
            Block.m_49796_(2, 3, 2, 14, 4, 14),
            Block.m_49796_(3, 4, 3, 13, 10, 13),
            Block.m_49796_(2, 10, 2, 14, 11, 14),
            Block.m_49796_(1, 11, 1, 15, 13, 15)
    );

    /**
     * Both registers use the "profound_curse" namespace, and the block and block entity ids below
     * are reused as item ids in ItemRegistry.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "profound_curse");

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "profound_curse");

    /**
     * The block gets its block entity constructor and its shape as arguments, which is what lets
     * one block class serve both display blocks.
     */
    public static final RegistryObject<Block> CURSED_PEDESTAL = BLOCKS.register("cursed_pedestal",
            () -> new CursedPedestalBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(3.5f)
                            .m_60999_()
                            .m_60918_(SoundType.f_56742_)
                            .m_60955_(),
                    CursedPedestalBlockEntity::new,
                    CURSED_PEDESTAL_SHAPE));

    /**
     * The same block class and the same property chain as the pedestal. Only
     * QuartzDisplayStandBlockEntity::new and the lower shape make this block behave differently.
     */
    public static final RegistryObject<Block> QUARTZ_DISPLAY_STAND = BLOCKS.register("quartz_display_stand",
            () -> new CursedPedestalBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_60978_(3.5f)
                            .m_60999_()
                            .m_60918_(SoundType.f_56742_)
                            .m_60955_(),
                    QuartzDisplayStandBlockEntity::new,
                    QUARTZ_DISPLAY_STAND_SHAPE));

    /**
     * Built from a no-argument constructor with no block entity attached, unlike the two display
     * blocks.
     */
    public static final RegistryObject<Block> CURSED_BEDROCK = BLOCKS.register("cursed_bedrock",
            CursedBedrockBlock::new);

    /**
     * The builder calls CURSED_PEDESTAL.get() inside the supplier, so it runs only after the block
     * registry has been filled. It binds this type to that one block and passes null to m_58966_.
     */
    public static final RegistryObject<BlockEntityType<CursedPedestalBlockEntity>> CURSED_PEDESTAL_BE = BLOCK_ENTITIES.register("cursed_pedestal",
            () -> BlockEntityType.Builder.m_155273_(CursedPedestalBlockEntity::new, CURSED_PEDESTAL.get()).m_58966_(null));

    /**
     * Mirrors CURSED_PEDESTAL_BE for the display stand, tying QuartzDisplayStandBlockEntity to the
     * QUARTZ_DISPLAY_STAND block only.
     */
    public static final RegistryObject<BlockEntityType<QuartzDisplayStandBlockEntity>> QUARTZ_DISPLAY_STAND_BE = BLOCK_ENTITIES.register("quartz_display_stand",
            () -> BlockEntityType.Builder.m_155273_(QuartzDisplayStandBlockEntity::new, QUARTZ_DISPLAY_STAND.get()).m_58966_(null));
}
