package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer, the main entrypoint. Not the library's interface. */
public interface ModInitializer {
    void onInitialize();
}
