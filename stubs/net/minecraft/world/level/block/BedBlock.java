// Stand-in for Minecraft's BedBlock (not Mojang's code): a plain block kind the host's beds use.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(Properties properties) {
        super(properties);
    }
}
