package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Stand-in for Minecraft 26.1's EnumProperty, not the game's class. */
public final class EnumProperty<T extends Enum<T>> extends Property<T> {
    private EnumProperty(String name, List<T> values) {
        super(name, values);
    }

    @SafeVarargs
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> type, T... values) {
        // The class is ignored here; the game stores it as the value class.
        return new EnumProperty<>(name, List.of(values));
    }
}
