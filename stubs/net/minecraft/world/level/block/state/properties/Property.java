package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Stand-in for Minecraft 26.1's block state Property: a name and its possible values, not the game's class. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    /** The first value is what a fresh state holds. */
    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
