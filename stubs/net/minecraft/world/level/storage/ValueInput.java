package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

/** Stand-in for Minecraft 26.1's ValueInput, reading from a plain map; a missing or mistyped key reads as absent. Not the game's class. */
public class ValueInput {
    private final Map<String, Object> data;

    public ValueInput(Map<String, Object> data) {
        this.data = data;
    }

    private <T> Optional<T> get(String key, Class<T> type) {
        // Only the exact boxed type matches here, so an Integer read by getLong is absent; the
        // game's tag reader converts between numeric types.
        return Optional.ofNullable(data.get(key)).filter(type::isInstance).map(type::cast);
    }

    public int getIntOr(String key, int fallback) {
        return get(key, Integer.class).orElse(fallback);
    }

    public Optional<Long> getLong(String key) {
        return get(key, Long.class);
    }

    public long getLongOr(String key, long fallback) {
        return getLong(key).orElse(fallback);
    }

    public Optional<int[]> getIntArray(String key) {
        return get(key, int[].class).map(int[]::clone);
    }

    public Optional<String> getString(String key) {
        return get(key, String.class);
    }

    @SuppressWarnings("unchecked")
    public Optional<ValueInput> child(String key) {
        return get(key, Map.class).map(child -> new ValueInput((Map<String, Object>) child));
    }
}
