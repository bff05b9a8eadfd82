package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/** Stand-in for Minecraft 26.1's Player, not the game's class. */
public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** Overlay messages sent to the player, in order. */
    public final List<Component> overlayMessages = new ArrayList<>();
    /** The open menu, or null while none is open. */
    @Nullable
    public AbstractContainerMenu containerMenu;
    private Direction facing = Direction.NORTH;
    private boolean shiftKeyDown;
    private boolean spectator;

    public Player(Level level) {
        super(level, 0.6, 1.8);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    /** The horizontal direction the player faces. */
    public Direction getDirection() {
        return facing;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    @Override
    public boolean isSpectator() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /** Opens a menu; only a server player can. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }
}
