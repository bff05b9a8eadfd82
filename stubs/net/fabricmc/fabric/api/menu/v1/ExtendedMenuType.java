package net.fabricmc.fabric.api.menu.v1;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Stand-in for Fabric API's ExtendedMenuType: a menu type whose client menu is built from opening data. Not the library's class. */
public class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
    private final ExtendedFactory<T, D> factory;
    private final StreamCodec<? super ByteBuf, D> codec;

    public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<? super ByteBuf, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** Writes the provider's opening data with this type's codec. */
    @SuppressWarnings("unchecked")
    public void writeOpeningData(ByteBuf buffer, Object data) {
        codec.encode(buffer, (D) data);
    }

    @Override
    public T create(int containerId, Inventory inventory, ByteBuf openingData) {
        return factory.create(containerId, inventory, codec.decode(openingData));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int containerId, Inventory inventory, D data);
    }
}
