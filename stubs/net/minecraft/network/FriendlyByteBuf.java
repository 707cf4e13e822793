// Stand-in for Minecraft's FriendlyByteBuf (not Mojang's code): an own growable byte buffer; what is written can be
// read back in the same order.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private interface Read<T> { T get(DataInputStream in) throws IOException; }
    private interface Write { void run() throws IOException; }

    private void write(Write w) {
        try { w.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private <T> T read(Read<T> r) {
        try {
            // The first read takes a snapshot of the bytes written so far, so later writes are
            // never read back, unlike Netty's buffer.
            if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return r.get(in);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void writeBoolean(boolean v) { write(() -> out.writeBoolean(v)); }
    public boolean readBoolean() { return read(DataInputStream::readBoolean); }
    public void writeInt(int v) { write(() -> out.writeInt(v)); }
    public int readInt() { return read(DataInputStream::readInt); }
    /**
     * Four fixed bytes, not Minecraft's one-to-five-byte VarInt.
     */
    public void m_130130_(int v) { writeInt(v); } // writeVarInt
    public int m_130242_() { return readInt(); } // readVarInt
    /**
     * Java's modified UTF-8 with a two-byte length, not Minecraft's VarInt-prefixed string.
     */
    public void m_130070_(String s) { write(() -> out.writeUTF(s)); } // writeUtf
    public String m_130277_() { return read(d -> d.readUTF()); } // readUtf
    public void m_130085_(ResourceLocation id) { m_130070_(id.toString()); } // writeResourceLocation
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); } // readResourceLocation
    public void m_130079_(CompoundTag tag) { write(() -> NbtIo.write(tag, out)); } // writeNbt
    public CompoundTag m_130260_() { return (CompoundTag) read(NbtIo::read); } // readNbt
    public void m_130055_(ItemStack stack) { m_130079_(stack.m_41739_(new CompoundTag())); } // writeItem
    public ItemStack m_130267_() { return ItemStack.m_41712_(m_130260_()); } // readItem
}
