// Stand-in for Minecraft's CompoundTag: named ints and strings.
package net.minecraft.nbt;

import java.util.TreeMap;

public class CompoundTag extends TreeMap<String, Object> {
    public void m_128405_(String key, int value) {
        put(key, value);
    }

    /**
     * Reads only Integer entries; Minecraft's also reads other numeric tags.
     */
    public int m_128451_(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128441_(String key) {
        return containsKey(key);
    }

    public void m_128359_(String key, String value) {
        put(key, value);
    }

    public String m_128461_(String key) {
        return get(key) instanceof String value ? value : "";
    }
}
