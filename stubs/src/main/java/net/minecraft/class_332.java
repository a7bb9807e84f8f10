// Stand-in for the game's draw context, not the real thing: it renders nothing, and records each
// fill, string and widget as a line of text, in drawing order, for a host or a test to read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d color %08X", x1, y1, x2, y2, color));
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("string \"%s\" at %d,%d color %08X", text, x, y, color));
    }
}
