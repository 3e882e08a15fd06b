// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        this.values.put(key, value);
    }

    public void putInt(String key, int value) {
        this.values.put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        this.values.put(key, value.clone());
    }

    // The game writes the value through a codec; the stand-in keeps it as it is.
    public void store(String key, Object value) {
        this.values.put(key, value);
    }
}
