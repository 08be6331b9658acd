// Stand-in for Minecraft 1.20.1's CompoundTag: named int, long and string values, kept as plain Java objects.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    /**
     * Keys keep insertion order here; Minecraft's CompoundTag keeps them in a HashMap, whose order
     * differs.
     */
    final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String k, int v) { values.put(k, v); }
    public void m_128356_(String k, long v) { values.put(k, v); }
    public void m_128359_(String k, String v) { values.put(k, v); }

    private Number num(String k) { return values.get(k) instanceof Number n ? n : 0; }
    public int m_128451_(String k) { return num(k).intValue(); }
    public long m_128454_(String k) { return num(k).longValue(); }
    public String m_128461_(String k) { return values.get(k) instanceof String s ? s : ""; }
    public boolean m_128441_(String k) { return values.containsKey(k); }
    public Set<String> m_128431_() { return values.keySet(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
