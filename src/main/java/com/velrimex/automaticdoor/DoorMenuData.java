package com.velrimex.automaticdoor;

import io.netty.buffer.ByteBuf;

/** Shape and mirror state of a door menu, written to and read from a buffer. */
public record DoorMenuData(DoorShape shape, boolean mirrored)
{
    /**
     * Field order lo, hi, mirrored must match read.
     */
    public void write(ByteBuf buf)
    {
        buf.writeLong(shape.lo());
        buf.writeLong(shape.hi());
        buf.writeBoolean(mirrored);
    }

    public static DoorMenuData read(ByteBuf buf)
    {
        // Arguments evaluate left to right, so lo is read before hi.
        return new DoorMenuData(new DoorShape(buf.readLong(), buf.readLong()), buf.readBoolean());
    }
}
