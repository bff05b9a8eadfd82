package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.jetbrains.annotations.Nullable;

/** Stand-in for Minecraft 26.1's UseOnContext: a player using the held item on a block face. Not the game's class. */
public class UseOnContext {
    private final Player player;
    private final BlockHitResult hit;

    public UseOnContext(Player player, BlockHitResult hit) {
        this.player = player;
        this.hit = hit;
    }

    public Level getLevel() {
        return player.level();
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    /**
     * Always the main-hand item in this stub; the game's context keeps the hand used, which can be
     * the off hand.
     */
    public ItemStack getItemInHand() {
        return player.getMainHandItem();
    }

    public BlockPos getClickedPos() {
        return hit.getBlockPos();
    }

    public Direction getClickedFace() {
        return hit.getDirection();
    }

    public Direction getHorizontalDirection() {
        return player.getDirection();
    }
}
