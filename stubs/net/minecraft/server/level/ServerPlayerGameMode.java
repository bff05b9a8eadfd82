package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Stand-in for Minecraft 26.1's ServerPlayerGameMode: a player's block actions as the game performs them. Not the game's class. */
public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** Uses a block face: with an empty hand the block's useWithoutItem, else the held item's useOn. */
    public InteractionResult useItemOn(BlockHitResult hit) {
        Level level = player.level();
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) {
            return level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
        }
        return held.getItem().useOn(new UseOnContext(player, hit));
    }

    /** Breaks a block: the block is told first, then removed. */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        state.getBlock().playerWillDestroy(level, pos, state, player);
        return level.removeBlock(pos, false);
    }
}
