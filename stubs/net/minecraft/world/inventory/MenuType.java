package net.minecraft.world.inventory;

import io.netty.buffer.ByteBuf;

import net.minecraft.world.entity.player.Inventory;

/** Stand-in for Minecraft 26.1's MenuType: builds the client's menu from the opening data. Not the game's class. */
public abstract class MenuType<T extends AbstractContainerMenu> {
    public abstract T create(int containerId, Inventory inventory, ByteBuf openingData);
}
