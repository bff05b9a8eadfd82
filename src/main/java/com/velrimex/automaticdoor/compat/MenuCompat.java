/*
 * Registers the two menu types and opens menus that carry a DoorMenuData payload. Both types are
 * built from caller-supplied factories and share one stream codec, so door and shape menus receive
 * the same kind of opening data. register must run before DOOR_MENU or SHAPE_MENU is read, since
 * both stay null until then.
 */
package com.velrimex.automaticdoor.compat;

import com.velrimex.automaticdoor.DoorMenu;
import com.velrimex.automaticdoor.DoorMenuData;
import com.velrimex.automaticdoor.MenuCreator;
import com.velrimex.automaticdoor.MenuFactory;
import com.velrimex.automaticdoor.ShapeMenu;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * The two GUIs: menu type registration and opening menus with extra opening data.
 */
public final class MenuCompat {
    /** Registered in {@link #register}. */
    public static MenuType<DoorMenu> DOOR_MENU;
    public static MenuType<ShapeMenu> SHAPE_MENU;

    /**
     * Encoding delegates to the data's own write method and decoding to DoorMenuData.read, so the
     * two must stay in step field by field.
     */
    private static final StreamCodec<ByteBuf, DoorMenuData> CODEC = StreamCodec.of(
            (buf, data) -> data.write(buf), DoorMenuData::read);

    private MenuCompat() {
    }

    public static void register(MenuFactory<DoorMenu> doorMenu, MenuFactory<ShapeMenu> shapeMenu) {
        // Stored under automaticdoor:door_menu and automaticdoor:shape_menu through Ids.id.
        DOOR_MENU = Registry.register(BuiltInRegistries.MENU, Ids.id("door_menu"),
                new ExtendedMenuType<>(doorMenu::create, CODEC));
        SHAPE_MENU = Registry.register(BuiltInRegistries.MENU, Ids.id("shape_menu"),
                new ExtendedMenuType<>(shapeMenu::create, CODEC));
    }

    /** Open a menu on the server with the given opening data. */
    public static void open(Player player, Component title, DoorMenuData data, MenuCreator creator) {
        player.openMenu(new ExtendedMenuProvider<DoorMenuData>() {
            @Override
            public DoorMenuData getScreenOpeningData(ServerPlayer serverPlayer) {
                // The same payload is returned for whichever player the provider is asked about.
                return data;
            }

            public Component getDisplayName() {
                return title;
            }

            public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player menuPlayer) {
                // The opening player is not passed on; the creator receives only the container id
                // and the inventory.
                return creator.create(containerId, inventory);
            }
        });
    }
}
