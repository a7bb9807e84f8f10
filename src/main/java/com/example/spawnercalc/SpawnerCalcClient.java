/*
 * Registers a keyboard binding, K by default, and after every client tick opens a new
 * CalculatorScreen for each press the binding reports.
 */
package com.example.spawnercalc;

import org.lwjgl.glfw.GLFW;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public class SpawnerCalcClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        class_304 openKey = KeyBindingHelper.registerKeyBinding(new class_304("key.spawnercalc.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_K, "category.spawnercalc"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call takes one press, so the loop drains them all and the last screen opened is
            // the one that stays.
            while (openKey.method_1436()) {
                client.method_1507(new CalculatorScreen());
            }
        });
    }
}
