// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    /**
     * Only a stored double is returned here, and below only a stored float; Minecraft converts
     * between any numeric tags.
     */
    public double m_128459_(String key) { return values.get(key) instanceof Double value ? value : 0; }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public float m_128457_(String key) { return values.get(key) instanceof Float value ? value : 0; }
    public void m_128350_(String key, float value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }
}
