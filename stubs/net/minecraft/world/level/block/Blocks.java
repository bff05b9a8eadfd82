package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Stand-in for Minecraft 26.1's Blocks: the few vanilla blocks the jobs use, each registered under
 * minecraft: with its block item. Not the game's class.
 */
public final class Blocks {
    public static final Block AIR = register("air", p -> new Block(p.replaceable().noCollision()));
    public static final Block STONE = register("stone", Block::new);
    public static final Block OAK_PLANKS = register("oak_planks", Block::new);
    public static final Block IRON_BLOCK = register("iron_block", Block::new);
    public static final Block GLASS = register("glass", Block::new);
    public static final Block REDSTONE_BLOCK = register("redstone_block", PoweredBlock::new);
    public static final Block STONE_PRESSURE_PLATE = register("stone_pressure_plate", PressurePlateBlock::new);
    public static final Block HEAVY_WEIGHTED_PRESSURE_PLATE = register("heavy_weighted_pressure_plate", WeightedPressurePlateBlock::new);

    private Blocks() {
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Block block = Registry.register(BuiltInRegistries.BLOCK, id,
                factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
        // The game registers block items in Items, not in Blocks; here each block's item is
        // registered right after the block.
        Registry.register(BuiltInRegistries.ITEM, id,
                new BlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
        return block;
    }
}
