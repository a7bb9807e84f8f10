// Stand-in for the game client, not the real thing: the open screen, the text renderer and the
// window's size.
package net.minecraft;

public class class_310 {
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public int windowWidth = 854;
    public int windowHeight = 480;

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.open(this, windowWidth, windowHeight);
        }
    }
}
