// Stand-in for the game's button, not the real thing: a label and bounds, and the action that a
// press calls with the button.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 extends Widget {
    private final class_2561 label;
    private final Consumer<class_4185> action;

    private class_4185(class_2561 label, Consumer<class_4185> action, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.label = label;
        this.action = action;
    }

    public static Builder method_46430(class_2561 label, Consumer<class_4185> action) {
        return new Builder(label, action);
    }

    void press() {
        action.accept(this);
    }

    @Override
    String describe() {
        return "button \"" + label + "\" " + bounds();
    }

    public static final class Builder {
        private final class_2561 label;
        private final Consumer<class_4185> action;
        private int x;
        private int y;
        /**
         * Without method_46434 the size stays 0 by 0 here, so no click can hit it; the game's
         * builder defaults to 150 by 20.
         */
        private int width;
        private int height;

        private Builder(class_2561 label, Consumer<class_4185> action) {
            this.label = label;
            this.action = action;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, action, x, y, width, height);
        }
    }
}
