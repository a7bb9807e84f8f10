// Stand-in for the game's text field, not the real thing: the text goes through the filter and
// the maximum length, then the change listener is told. Typing adds at the end only.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends Widget {
    private final class_2561 label;
    private String text = "";
    private int maxLength = 32;
    private Predicate<String> filter = newText -> true;
    private Consumer<String> listener = newText -> { };

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height);
        this.label = label;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1852(String newText) {
        change(newText.length() > maxLength ? newText.substring(0, maxLength) : newText);
    }

    public String method_1882() {
        return text;
    }

    void type(char character) {
        if (text.length() < maxLength) {
            change(text + character);
        }
    }

    void erase() {
        if (!text.isEmpty()) {
            change(text.substring(0, text.length() - 1));
        }
    }

    private void change(String newText) {
        if (filter.test(newText)) {
            text = newText;
            listener.accept(newText);
        }
    }

    @Override
    String describe() {
        return "field \"" + label + "\" text \"" + text + "\" " + bounds();
    }
}
