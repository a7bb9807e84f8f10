// Stand-in for the game's screen base, not the real thing: it keeps the children and the focused
// one, draws the children, and takes a host's clicks, typing and Escape.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private class_310 client;
    private final List<Widget> children = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_48265(Widget widget) {
        focused = widget;
    }

    protected void method_41843() {
        children.clear();
        focused = null;
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Widget child : children) {
            context.drawn.add(child.describe() + (child == focused ? " focused" : ""));
        }
    }

    public boolean method_25421() {
        return true;
    }

    void open(class_310 client, int width, int height) {
        this.client = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    /** A left click: the first child under the point takes the focus, and a button is pressed. */
    public void click(int x, int y) {
        focused = null;
        for (Widget child : children) {
            if (child.contains(x, y)) {
                focused = child;
                if (child instanceof class_4185 button) {
                    // A press may lay the screen out again, so the old children are not looked at.
                    button.press();
                }
                return;
            }
        }
    }

    public void type(char character) {
        if (focused instanceof class_342 field) {
            field.type(character);
        }
    }

    public void backspace() {
        if (focused instanceof class_342 field) {
            field.erase();
        }
    }

    public void escape() {
        client.method_1507(null);
    }
}
