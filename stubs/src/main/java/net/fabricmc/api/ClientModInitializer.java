// Stand-in for the Fabric loader's client entrypoint type, not the real thing.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
