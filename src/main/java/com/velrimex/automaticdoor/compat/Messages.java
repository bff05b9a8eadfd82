/*
 * Sends a message to a player's overlay area by handing it straight to the player's own overlay
 * call.
 */
package com.velrimex.automaticdoor.compat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** Player overlay messages. */
public final class Messages {
    private Messages() {
    }

    public static void overlay(Player player, Component message) {
        player.sendOverlayMessage(message);
    }
}
