// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
    private final Map<String, Object> values;

    public ValueInput(ValueOutput saved) {
        this.values = Map.copyOf(saved.values);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        return this.values.get(key) instanceof Boolean value ? value : defaultValue;
    }

    public int getIntOr(String key, int defaultValue) {
        return this.values.get(key) instanceof Integer value ? value : defaultValue;
    }

    public Optional<int[]> getIntArray(String key) {
        return this.values.get(key) instanceof int[] value ? Optional.of(value.clone()) : Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key) {
        // Unlike the game, no codec decodes the value, so a wrong type fails only where the caller
        // uses it.
        return Optional.ofNullable((T) this.values.get(key));
    }
}
