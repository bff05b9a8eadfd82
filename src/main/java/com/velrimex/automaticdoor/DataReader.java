package com.velrimex.automaticdoor;

/** Where a door block entity reads its saved data from; missing keys never throw. */
public interface DataReader {
    int getInt(String key, int fallback);

    boolean hasLong(String key);

    long getLong(String key, long fallback);

    @Nullable
    int[] getIntArray(String key);

    /** The saved material's item id, or null. */
    @Nullable
    String getMaterial(String key);
}
