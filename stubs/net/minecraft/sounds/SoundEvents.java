package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft 26.1's SoundEvents (those the mod plays), not the game's class. */
public final class SoundEvents {
    public static final SoundEvent PISTON_EXTEND = new SoundEvent(Identifier.withDefaultNamespace("block.piston.extend"));
    public static final SoundEvent PISTON_CONTRACT = new SoundEvent(Identifier.withDefaultNamespace("block.piston.contract"));
    public static final SoundEvent STONE_PLACE = new SoundEvent(Identifier.withDefaultNamespace("block.stone.place"));

    private SoundEvents() {
    }
}
