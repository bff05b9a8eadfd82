package net.minecraft.world.phys.shapes;

/** Stand-in for Minecraft 26.1's CollisionContext; only the empty context exists here. Not the game's class. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
