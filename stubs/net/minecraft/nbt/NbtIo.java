// Stand-in for Minecraft's NbtIo (not Mojang's code): writes and reads a CompoundTag as bytes, so a tag can cross
// a FriendlyByteBuf.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    public static void write(Object v, DataOutput out) throws IOException {
        if (v instanceof CompoundTag c) {
            out.writeByte(10);
            out.writeInt(c.m_128431_().size());
            for (String k : c.m_128431_()) { out.writeUTF(k); write(c.raw(k), out); }
        } else if (v instanceof ListTag l) {
            out.writeByte(9); out.writeInt(l.size());
            // Each list element carries its own type byte here, while real NBT writes one element
            // type for the whole list ahead of its length.
            for (Tag t : l) write(t, out);
        } else if (v instanceof Byte b) { out.writeByte(1); out.writeByte(b); }
        else if (v instanceof Integer i) { out.writeByte(3); out.writeInt(i); }
        else if (v instanceof Long l) { out.writeByte(4); out.writeLong(l); }
        else if (v instanceof Float f) { out.writeByte(5); out.writeFloat(f); }
        else if (v instanceof Double d) { out.writeByte(6); out.writeDouble(d); }
        else { out.writeByte(8); out.writeUTF((String) v); }
    }

    public static Object read(DataInput in) throws IOException {
        switch (in.readByte()) {
            case 10 -> {
                CompoundTag c = new CompoundTag();
                for (int n = in.readInt(); n > 0; n--) { String k = in.readUTF(); c.putRaw(k, read(in)); }
                return c;
            }
            case 9 -> {
                ListTag l = new ListTag();
                for (int n = in.readInt(); n > 0; n--) l.add((Tag) read(in));
                return l;
            }
            case 1 -> { return in.readByte(); }
            case 3 -> { return in.readInt(); }
            case 4 -> { return in.readLong(); }
            case 5 -> { return in.readFloat(); }
            case 6 -> { return in.readDouble(); }
            default -> { return in.readUTF(); }
        }
    }
}
