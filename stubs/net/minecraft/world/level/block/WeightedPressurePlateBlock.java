package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Stand-in for Minecraft 26.1's WeightedPressurePlateBlock (POWER 0..15), not the game's class. */
public class WeightedPressurePlateBlock extends BasePressurePlateBlock {
    /**
     * The game's constructor also takes a max weight and a BlockSetType, both dropped here.
     */
    public WeightedPressurePlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.POWER);
    }
}
