package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft 26.1's ValueOutput, writing into a plain map. Not the game's class. */
public class ValueOutput {
    private final Map<String, Object> data;

    public ValueOutput(Map<String, Object> data) {
        this.data = data;
    }

    public void putInt(String key, int value) {
        data.put(key, value);
    }

    public void putLong(String key, long value) {
        data.put(key, value);
    }

    public void putString(String key, String value) {
        data.put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        data.put(key, value.clone());
    }

    /** A nested output stored under the key. */
    public ValueOutput child(String key) {
        Map<String, Object> child = new LinkedHashMap<>();
        data.put(key, child);
        return new ValueOutput(child);
    }
}
