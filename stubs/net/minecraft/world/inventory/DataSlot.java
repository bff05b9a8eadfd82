package net.minecraft.world.inventory;

/** Stand-in for Minecraft 26.1's DataSlot, an int that a menu syncs to the client. Not the game's class. */
public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);

    public static DataSlot standalone() {
        return new DataSlot() {
            private int value;

            @Override
            public int get() {
                return value;
            }

            @Override
            public void set(int value) {
                this.value = value;
            }
        };
    }
}
