package com.velrimex.automaticdoor.compat;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

/** Adding items to vanilla creative tabs via the Fabric event. */
public final class TabCompat {
    private TabCompat() {
    }

    public static void addToRedstoneTab(Item item) {
        // Each call registers another listener, so calling it twice for one item adds that item to
        // the tab twice.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.REDSTONE_BLOCKS)
                .register(output -> output.accept(item));
    }
}
