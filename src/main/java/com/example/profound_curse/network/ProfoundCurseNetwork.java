/*
 * Creates the mod's one network channel, profound_curse:main, and registers PacketSyncTNA on it.
 * Each side accepts a peer only when that peer's protocol string equals "1".
 */
package com.example.profound_curse.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ProfoundCurseNetwork {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("profound_curse", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Each register() call takes the next id, so the first registration gets 0 and a repeated call
     * would register the packet again under 1.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                PacketSyncTNA.class,
                PacketSyncTNA::encode,
                PacketSyncTNA::decode,
                PacketSyncTNA::handle
        );
    }
}
