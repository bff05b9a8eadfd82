package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer, the client entrypoint. Not the library's interface. */
public interface ClientModInitializer {
    void onInitializeClient();
}
