package com.velrimex.automaticdoor.compat;

import com.velrimex.automaticdoor.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Identifier and registry lookup helpers. */
public final class Ids {
    private Ids() {
    }

    public static Identifier id(String path) {
        // Every id this mod creates lives in the "automaticdoor" namespace.
        return Identifier.fromNamespaceAndPath("automaticdoor", path);
    }

    /** A vanilla block by short name, or null. */
    @Nullable
    public static Block vanillaBlock(String name) {
        // The short name resolves in the default "minecraft" namespace, and an unknown name gives
        // null.
        return BuiltInRegistries.BLOCK.getOptional(Identifier.withDefaultNamespace(name)).orElse(null);
    }

    /** The registry id of an item, e.g. {@code minecraft:oak_planks}. */
    public static String itemId(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    /** The item registered under a given id, or null. */
    @Nullable
    public static Item itemById(String id) {
        // A malformed id string parses to null, so this returns null instead of throwing.
        var identifier = Identifier.tryParse(id);
        return identifier == null ? null : BuiltInRegistries.ITEM.getOptional(identifier).orElse(null);
    }
}
