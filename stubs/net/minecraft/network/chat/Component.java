package net.minecraft.network.chat;

/** Stand-in for Minecraft 26.1's Component, a piece of text. Not the game's interface. */
public interface Component {
    /** The text as shown, translations resolved. */
    String getString();

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }
}
