package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.server.Bootstrap;

/**
 * Stand-in for Fabric Loader's start of a mod, not the library: reads the entrypoints of the
 * fabric.mod.json on the classpath and calls the main ones, then the client ones.
 */
public final class ModEntrypoints {
    private ModEntrypoints() {
    }

    /** Runs the entrypoints and returns the class names called, in order. */
    public static List<String> run() throws IOException, ReflectiveOperationException {
        Bootstrap.bootStrap();
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(
                ModEntrypoints.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        List<String> called = new ArrayList<>();
        for (String side : List.of("main", "client")) {
            if (!entrypoints.has(side)) {
                continue;
            }
            for (JsonElement entry : entrypoints.getAsJsonArray(side)) {
                Object instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                if (side.equals("main")) {
                    ((ModInitializer) instance).onInitialize();
                } else {
                    ((ClientModInitializer) instance).onInitializeClient();
                }
                called.add(entry.getAsString());
            }
        }
        return called;
    }
}
