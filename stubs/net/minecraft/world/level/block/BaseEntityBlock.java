// Stand-in for Minecraft's BaseEntityBlock (not Mojang's code): a block that has a block entity.
package net.minecraft.world.level.block;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }
}
