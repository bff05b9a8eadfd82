package com.velrimex.automaticdoor;

/** Where a door block entity writes its saved data. */
public interface DataWriter {
    void putInt(String key, int value);

    void putLong(String key, long value);

    void putIntArray(String key, int[] value);

    /** Saves a material by its item id, e.g. {@code minecraft:stone}. */
    void putMaterial(String key, String id);
}
