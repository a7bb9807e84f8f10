// Stand-in for the base of the game's widgets, not the real thing: the bounds that a click is
// matched against, and the line that the widget records when it is drawn.
package net.minecraft;

public abstract class Widget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    protected Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean contains(int pointX, int pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    abstract String describe();

    String bounds() {
        return "at " + x + "," + y + " size " + width + "x" + height;
    }
}
