// Stand-in for Minecraft's ClientboundAddEntityPacket (not Mojang's code): what a client needs to add an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ClientboundAddEntityPacket(int id, java.util.UUID uuid, double x, double y, double z)
        implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity e) { this(e.m_19879_(), e.m_20148_(), e.m_20185_(), e.m_20186_(), e.m_20189_()); }
}
