package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft 26.1's ServerLevel, not the game: the server's world, which runs the ticks. */
public class ServerLevel extends Level {
    private final RandomSource random = RandomSource.create();

    public ServerLevel() {
        super(false);
    }

    /**
     * Advances game time by one tick and runs the scheduled ticks now due, in the order they were
     * scheduled, each only while its position still holds the block it was scheduled for.
     */
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(tick -> tick.due() <= gameTime && due.add(tick));
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.getBlock() == tick.block()) {
                state.tick(this, tick.pos(), random);
            }
        }
    }
}
