/*
 * Starts the game host once, which runs the mod's client entrypoint, and before each test closes
 * any screen and sends the key command so that a newly built calculator is open. Tests drive it
 * only through host commands: helpers read the show listing, pick a widget's line by its prefix
 * and nth, and click that widget's top-left corner. The profiles test shares the config file with
 * ProfileStorageTest.
 */
package com.example.spawnercalc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/** Runs the mod as the stand-in game does, and drives it only by its commands. */
class CalculatorScreenTest {

    /**
     * Captures the top-left corner from a describe line; Widget.contains counts the left and top
     * edges as inside, so clicking there hits that widget.
     */
    private static final Pattern AT = Pattern.compile(" at (\\d+),(\\d+)");
    private static final Pattern QUOTED = Pattern.compile("\"(.*)\"");
    private static final String SELL = "field \"Enter number\"";
    private static final String AMOUNT = "field \"Amount\"";

    private static class_310 client;

    @BeforeAll
    static void startGame() throws Exception {
        // Main.start registers the key binding and the tick listener, so it runs once for the
        // whole class; each further start would add another of each.
        client = Main.start();
    }

    @BeforeEach
    void openCalculator() {
        // Closing the screen first means the key always builds a fresh CalculatorScreen rather
        // than acting on one left by an earlier test.
        client.method_1507(null);
        game("key");
    }

    private List<String> game(String command) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Main.run(client, command, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private String shown(String start, int nth) {
        // Gives null when fewer than nth+1 drawn lines start with the prefix, which the tests use
        // to check that something is not drawn.
        return game("show").stream().filter(line -> line.startsWith(start)).skip(nth).findFirst().orElse(null);
    }

    private void click(String widget, int nth) {
        // A widget that is not drawn gives null here, and matcher then throws
        // NullPointerException, which fails the test.
        Matcher at = AT.matcher(shown(widget, nth));
        assertTrue(at.find());
        game("click " + at.group(1) + " " + at.group(2));
    }

    private void press(String... labels) {
        for (String label : labels) {
            click("button \"" + label + "\" ", 0);
        }
    }

    /** nth 0 of SELL is the sell field and nth 1 the buy field. */
    private void enter(String field, int nth, String text) {
        click(field, nth);
        game("backspace 20");
        game("type " + text);
    }

    private String text(String field, int nth) {
        String line = shown(field, nth);
        // Six skips the characters of text, a space and a quote, so the cut starts at the field's
        // text and ends before the quote that precedes at.
        return line.substring(line.indexOf("text \"") + 6, line.indexOf("\" at"));
    }

    /** The string drawn just after the display's dark fill. */
    private String display() {
        List<String> lines = game("show");
        // Relies on the screen drawing the display's string immediately after its first fill of
        // color FF202020.
        String fill = lines.stream().filter(line -> line.endsWith("color FF202020")).findFirst().orElseThrow();
        Matcher quoted = QUOTED.matcher(lines.get(lines.indexOf(fill) + 1));
        assertTrue(quoted.find());
        return quoted.group(1);
    }

    private void prices(String sell, String buy, String amount) {
        enter(SELL, 0, sell);
        enter(SELL, 1, buy);
        enter(AMOUNT, 0, amount);
    }

    @Test
    void keyOpensTheCalculatorOnlyWhenPressedAndTicked() {
        client.method_1507(null);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertNull(client.field_1755);
        assertEquals(List.of("No screen is open."), game("show"));
        game("key");
        assertInstanceOf(CalculatorScreen.class, client.field_1755);
    }

    @Test
    void sellAndBuySurviveEscapeButAmountStartsEmpty() {
        prices("2k", "3k", "5");
        // Escape closes the screen through the client, so the key builds a new screen object and
        // the kept prices must come from state held outside it.
        game("esc");
        assertNull(client.field_1755);
        game("key");
        assertEquals("2k", text(SELL, 0));
        assertEquals("3k", text(SELL, 1));
        assertEquals("", text(AMOUNT, 0));
    }

    @Test
    void stackCounter() {
        game("type 130");
        // 130 is two stacks of 64, which make 128, with 2 spawners left over.
        assertTrue(game("show").contains("string \"130 spawners is 2 stacks and 2 spawners.\" at 252,99 color FFFFFFFF"));
        game("backspace 3");
        game("type 1");
        assertNotNull(shown("string \"1 spawners is 0 stacks and 1 spawner.\"", 0));
        game("backspace");
        assertNull(shown("string \"1 spawners", 0));
        game("type x");
        assertEquals("", text("field \"Spawner count\"", 0));
    }

    @Test
    void profitBox() {
        prices("2k", "2.5k", "10");
        // Profit is buy minus sell times amount: (2.5k − 2k) × 10 = 5k, drawn green; swapped it is
        // −5k, drawn red.
        assertTrue(shown("string \"Profit: 5k\" at", 0).endsWith("color FF55FF55"));
        prices("2.5k", "2k", "10");
        assertTrue(shown("string \"Profit: -5k\" at", 0).endsWith("color FFFF5555"));
        prices("", "", "10");
        assertTrue(shown("string \"Profit: 0\" at", 0).endsWith("color FF55FF55"));
        // A lone dot or minus cannot be read as a number, so no profit line is drawn at all.
        enter(SELL, 0, ".");
        assertNull(shown("string \"Profit:", 0));
        enter(SELL, 0, "");
        enter(SELL, 1, "-");
        assertNull(shown("string \"Profit:", 0));
    }

    @Test
    void sellAndBuyButtonsFeedTheKeypad() {
        enter(SELL, 0, "2.5k");
        press("Sell");
        assertEquals("2.5k", display());
        press("×", "2", "=");
        assertEquals("5k", display());
        enter(SELL, 1, "");
        press("Buy");
        assertEquals("5k", display());
    }

    @Test
    void fieldsKeepTheirTextWhenProfilesLaysTheScreenOutAgain() {
        game("type 130");
        prices("2k", "2.5k", "10");
        // Opening the panel lays the screen out again, rebuilding every widget, yet each field
        // keeps its text and the profit stays.
        press("Profiles ▼");
        assertNotNull(shown("button \"Profiles ▲\"", 0));
        assertEquals("2k", text(SELL, 0));
        assertEquals("2.5k", text(SELL, 1));
        assertEquals("10", text(AMOUNT, 0));
        assertNotNull(shown("string \"Profit: 5k\"", 0));
        assertEquals("130", text("field \"Spawner count\"", 0));
    }

    @Test
    void keypad() {
        press("1", "+", "2", "×", "3", "=");
        assertEquals("7", display());
        press("C");
        assertEquals("0", display());
        press("+", "=");
        assertEquals("Error", display());
        // B is a billion: 5B × 5B = 2.5e19, ÷ 5 = 5e18, shown as 5000000000b; × 1B gives 5e27,
        // still written with b and plain digits.
        press("5", "B", "×", "5", "B", "=", "÷", "5", "=");
        assertEquals("5000000000b", display());
        press("×", "1", "B", "=");
        assertEquals("5000000000000000000b", display());
    }

    @Test
    void presetsAndUnits() {
        press("5", "K");
        assertEquals("5k", display());
        press("=");
        assertEquals("5k", display());
        // 2 × 64 = 128, then 128 × 10 = 1280, which is shown as 1.28k.
        press("C", "2", "×64", "=");
        assertEquals("128", display());
        press("×10", "=");
        assertEquals("1.28k", display());
    }

    @Test
    void profiles() {
        prices("2k", "2.5k", "10");
        press("Profiles ▼", "+");
        game("type Test farm");
        press("Save", "+");
        game("type Other farm");
        press("Save");
        Map<String, String[]> saved = ProfileStorage.load();
        List<String> names = new ArrayList<>(saved.keySet());
        // The file may still hold profiles from other tests or earlier runs, so positions are read
        // from the saved order rather than assumed.
        int index = names.indexOf("Test farm");
        assertArrayEquals(new String[]{"2k", "2.5k"}, saved.get("Test farm"));

        prices("1k", "1k", "10");
        press("Test farm");
        assertEquals("2k", text(SELL, 0));
        assertEquals("2.5k", text(SELL, 1));
        assertNotNull(shown("string \"Profit: 5k\"", 0));

        click("button \"✎\"", index);
        game("backspace 20");
        game("type Renamed farm");
        press("✓");
        names.set(index, "Renamed farm");
        assertEquals(names, List.copyOf(ProfileStorage.load().keySet()));

        click("button \"×\"", index);
        names.remove(index);
        assertEquals(names, List.copyOf(ProfileStorage.load().keySet()));
        // The index of Other farm is taken after the first removal, since removing a profile
        // shifts the later rows up.
        click("button \"×\"", names.indexOf("Other farm"));
        names.remove("Other farm");

        press("+");
        // A name of only spaces is not saved, yet the name field closes.
        game("type   ");
        press("Save");
        assertEquals(names, List.copyOf(ProfileStorage.load().keySet()));
        assertNull(shown("field \"Profile name\"", 0));
    }
}
