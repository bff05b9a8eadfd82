package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Stand-in for Minecraft 26.1's BasePressurePlateBlock, not the game's class. Its state is set by
 * whoever presses it; the stand-in does not watch entities on it.
 */
public abstract class BasePressurePlateBlock extends Block {
    protected BasePressurePlateBlock(BlockBehaviour.Properties properties) {
        super(properties.noCollision());
    }
}
