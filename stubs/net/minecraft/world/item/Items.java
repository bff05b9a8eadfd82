package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

/** Stand-in for Minecraft 26.1's Items: air and one item that is no block. Block items come with {@link Blocks}. Not the game's class. */
public final class Items {
    public static final Item AIR = Blocks.AIR.asItem();
    public static final Item STICK = Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace("stick"),
            new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("stick")))));

    private Items() {
    }
}
