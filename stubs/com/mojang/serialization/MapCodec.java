package com.mojang.serialization;

import java.util.function.Supplier;

/** Stand-in for Mojang DataFixerUpper's MapCodec: here only the unit codec that always gives one value. Not the library's class. */
public final class MapCodec<A> {
    private final Supplier<A> value;

    private MapCodec(Supplier<A> value) {
        this.value = value;
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>(value);
    }
}
