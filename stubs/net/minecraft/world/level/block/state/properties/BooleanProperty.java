package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Stand-in for Minecraft 26.1's BooleanProperty (values the canonical TRUE and FALSE), not the game's class. */
public final class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name, List.of(Boolean.TRUE, Boolean.FALSE));
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
