package net.minecraft.client.main;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.ModEntrypoints;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The stand-in host's start, not the game: loads the mod through its fabric.mod.json entrypoints,
 * makes a world with a stone floor and a player, places a door with the door item, opens it by hand,
 * runs the ticks, sneak-uses it and saves the door screen as target/door-screen.png.
 */
public final class Main {
    private static final BlockPos CLICKED = new BlockPos(0, 63, 0);

    /**
     * The arguments are ignored, whereas the game's Main parses its launch options from them.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("Entrypoints called: " + ModEntrypoints.run());

        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 3.5);
        player.setFacing(Direction.NORTH);
        level.addFreshEntity(player);
        player.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.tryParse("automaticdoor:door")).orElseThrow()));

        System.out.println("Use the door item on top of " + CLICKED + ": "
                + player.gameMode.useItemOn(new BlockHitResult(CLICKED, Direction.UP)));
        printCells(level);

        BlockPos cell = CLICKED.above();
        System.out.println("Use " + cell + " with an empty hand: " + player.gameMode.useItemOn(new BlockHitResult(cell, Direction.SOUTH)));
        for (int i = 0; i < 10; i++) {
            level.tick();
        }
        System.out.println("After 10 ticks:");
        printCells(level);

        player.setShiftKeyDown(true);
        System.out.println("Sneak-use " + cell + ": " + player.gameMode.useItemOn(new BlockHitResult(cell, Direction.SOUTH)));
        Minecraft minecraft = Minecraft.getInstance();
        System.out.println("Screen opened: " + minecraft.screen.getClass().getSimpleName() + " \"" + minecraft.screen.getTitle().getString() + "\"");
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        minecraft.screen.render(graphics, 0, 0, 0);
        Path png = Path.of("target", "door-screen.png");
        Files.createDirectories(png.getParent());
        graphics.save(png);
        System.out.println("Door screen saved as " + png);
    }

    private static void printCells(ServerLevel level) {
        for (int y = 64; y < 66; y++) {
            for (int x = -8; x <= 8; x++) {
                BlockPos pos = new BlockPos(x, y, 0);
                BlockState state = level.getBlockState(pos);
                Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
                if (id != null && id.namespace().equals("automaticdoor")) {
                    System.out.println("  " + pos + " " + state);
                }
            }
        }
    }
}
