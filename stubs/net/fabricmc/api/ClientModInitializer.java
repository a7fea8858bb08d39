// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer: the "client" entrypoint, run on
// the client after every "main" one.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
