// Stand-in for Minecraft's CompoundTag (not Mojang's code): a typed map. Numbers, strings, compounds and lists keep
// their Java type; booleans are kept as bytes, as NBT does, and missing keys read as 0 / false / empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> map = new LinkedHashMap<>();

    private Number num(String key) { return map.get(key) instanceof Number n ? n : 0; }

    public boolean m_128441_(String key) { return map.containsKey(key); } // contains
    public void m_128473_(String key) { map.remove(key); } // remove
    public Set<String> m_128431_() { return map.keySet(); } // getAllKeys
    public boolean m_128456_() { return map.isEmpty(); } // isEmpty
    public void m_128405_(String key, int v) { map.put(key, v); } // putInt
    public void m_128356_(String key, long v) { map.put(key, v); } // putLong
    public void m_128350_(String key, float v) { map.put(key, v); } // putFloat
    public void m_128347_(String key, double v) { map.put(key, v); } // putDouble
    public void m_128344_(String key, byte v) { map.put(key, v); } // putByte
    public void m_128379_(String key, boolean v) { map.put(key, (byte) (v ? 1 : 0)); } // putBoolean
    public void m_128359_(String key, String v) { map.put(key, v); } // putString
    public Tag m_128365_(String key, Tag v) { map.put(key, v); return v; } // put
    public int m_128451_(String key) { return num(key).intValue(); } // getInt
    public long m_128454_(String key) { return num(key).longValue(); } // getLong
    public float m_128457_(String key) { return num(key).floatValue(); } // getFloat
    public double m_128459_(String key) { return num(key).doubleValue(); } // getDouble
    public byte m_128445_(String key) { return num(key).byteValue(); } // getByte
    public boolean m_128471_(String key) { return m_128445_(key) != 0; } // getBoolean
    public String m_128461_(String key) { return map.get(key) instanceof String s ? s : ""; } // getString
    public CompoundTag m_128469_(String key) { return map.get(key) instanceof CompoundTag c ? c : new CompoundTag(); } // getCompound
    public ListTag m_128437_(String key) { return map.get(key) instanceof ListTag l ? l : new ListTag(); } // getList
    Object raw(String key) { return map.get(key); }
    void putRaw(String key, Object v) { map.put(key, v); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        map.forEach((k, v) -> copy.map.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    @Override public String toString() { return map.toString(); }
}
