// Stand-in for the game's key binding, not the real thing: it counts the presses not yet taken.
package net.minecraft;

public class class_304 {
    private int pressesNotTaken;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
    }

    public boolean method_1436() {
        if (pressesNotTaken == 0) {
            return false;
        }
        pressesNotTaken--;
        return true;
    }

    public void press() {
        pressesNotTaken++;
    }
}
