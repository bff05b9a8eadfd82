package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Objects;

import net.minecraft.locale.Language;

/** Stand-in for Minecraft 26.1's MutableComponent: literal text, or a translation key with arguments. Not the game's class. */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;

    MutableComponent(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /** A translation fills its %s with the arguments; a missing key shows as itself. */
    @Override
    public String getString() {
        if (!translatable) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        String pattern = Language.getInstance().getOrDefault(text);
        try {
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && other.text.equals(text) && other.translatable == translatable
                && Arrays.equals(other.args, args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, translatable, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return getString();
    }
}
