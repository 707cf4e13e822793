package com.example.profound_curse.network;

import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.registry.ItemRegistry;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Carries one flag from server to client: whether the player has consumed the fruit, as read by
 * haveConsumedFruit.
 */
public record PacketSyncTNA(boolean consumed) {

    public static void encode(PacketSyncTNA msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.consumed);
    }

    public static PacketSyncTNA decode(FriendlyByteBuf buf) {
        return new PacketSyncTNA(buf.readBoolean());
    }

    @SuppressWarnings("resource")
    public static void handle(PacketSyncTNA msg, Supplier<NetworkEvent.Context> ctx) {
        // The update is queued to run on the main thread rather than on the network thread the
        // packet arrives on.
        ctx.get().enqueueWork(() -> {
            // A non-null sender means the packet reached the server from a client; it is then
            // ignored.
            if (ctx.get().getSender() == null) {
                // Clientside: no sender means the packet arrived on the client, so the local player is used.
                // Read through Object, so verifying this common class on a dedicated server never
                // loads the client-only LocalPlayer.
                Player player = (Player) (Object) Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
                    fruit.defineConsumedFruit(player, msg.consumed);
                }
            }
        });
        // Marked handled straight away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

    /** Call this server-side to sync a player's state to their client. */
    public static void syncTo(ServerPlayer player) {
        // The cast requires the registered item to be a TrueNotchApple.
        TrueNotchApple fruit = (TrueNotchApple) ItemRegistry.TRUE_NOTCH_APPLE.get();
        boolean consumed = fruit.haveConsumedFruit(player);
        ProfoundCurseNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new PacketSyncTNA(consumed)
        );
    }
}
