/*
 * Client entry point: registers the layer definitions, then binds the door and shape menu types to
 * the screens that open for them.
 */
package com.velrimex.automaticdoor.client;

import com.velrimex.automaticdoor.compat.Layers;
import com.velrimex.automaticdoor.compat.MenuCompat;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public class AutomaticDoorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Layers.register();
        MenuScreens.register(MenuCompat.DOOR_MENU, DoorScreen::new);
        MenuScreens.register(MenuCompat.SHAPE_MENU, ShapeScreen::new);
    }
}
