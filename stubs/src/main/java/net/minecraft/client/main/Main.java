// Stand-in for the game and the Fabric loader, not the real thing: it starts the client entrypoints
// that fabric.mod.json names, then takes one command a line from standard input until it ends.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.Scanner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class Main {
    private static final String USAGE = "Commands: key | click X Y | type TEXT | backspace [N] | esc | show";

    public static void main(String[] args) throws Exception {
        class_310 client = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            run(client, line, System.out);
        }
    }

    public static class_310 start() throws Exception {
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only string entries of the client list are started, so an entry in the loader's
            // object form with an adapter fails here, and main entrypoints never run.
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
            }
        }
        return new class_310();
    }

    public static void run(class_310 client, String line, PrintStream out) {
        String[] words = line.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "key" -> {
                // Every registered binding is pressed whatever its key, then one tick ends; the
                // game presses only the bindings for the key held.
                KeyBindingHelper.pressAll();
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
            case "click", "type", "backspace", "esc", "show" -> {
                if (client.field_1755 == null) {
                    out.println("No screen is open.");
                } else {
                    runOnScreen(client.field_1755, words[0], argument, out);
                }
            }
            default -> out.println(USAGE);
        }
    }

    private static void runOnScreen(class_437 screen, String command, String argument, PrintStream out) {
        Scanner numbers = new Scanner(argument);
        try {
            switch (command) {
                case "click" -> screen.click(numbers.nextInt(), numbers.nextInt());
                case "type" -> argument.chars().forEach(character -> screen.type((char) character));
                case "backspace" -> {
                    for (int i = numbers.hasNext() ? numbers.nextInt() : 1; i > 0; i--) {
                        screen.backspace();
                    }
                }
                case "esc" -> screen.escape();
                default -> {
                    class_332 context = new class_332();
                    screen.method_25394(context, 0, 0, 0);
                    out.println("screen " + screen.getClass().getSimpleName());
                    context.drawn.forEach(out::println);
                }
            }
        } catch (NoSuchElementException e) {
            out.println(USAGE);
        }
    }
}
