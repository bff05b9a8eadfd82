package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

/** Stand-in for Minecraft 26.1's Identifier (a plain namespace:path pair), not the game's class. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** Parses namespace:path (namespace minecraft when left out); null when malformed. */
    @Nullable
    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return valid(namespace) && valid(path) ? new Identifier(namespace, path) : null;
    }

    private static boolean valid(String part) {
        return !part.isEmpty() && part.chars().allMatch(c -> c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || "_-./".indexOf(c) >= 0);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
