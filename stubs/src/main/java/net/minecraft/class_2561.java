// Stand-in for the game's text, not the real thing: it holds a literal string and nothing else.
package net.minecraft;

public final class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
