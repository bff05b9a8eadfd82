/*
 * Attaches a registry key to block or item properties, with one overload per kind. Each returns
 * the properties that setId gives back, so the call can sit inside a properties chain during
 * registration.
 */
package com.velrimex.automaticdoor.compat;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Sets the registry id on block/item properties. */
public final class Props {
    private Props() {
    }

    public static BlockBehaviour.Properties id(BlockBehaviour.Properties properties, ResourceKey<Block> key) {
        return properties.setId(key);
    }

    public static Item.Properties id(Item.Properties properties, ResourceKey<Item> key) {
        return properties.setId(key);
    }
}
