/*
 * Draws a three-part helper screen. A count field splits spawners into stacks of 64. A keypad
 * calculator builds an expression string and evaluates it through MathEvaluator. Sell and buy
 * price fields accept k/m/b suffixes, feed the calculator, drive a top-right profit readout and
 * can be stored as named profiles through ProfileStorage. The layout method computes the Y
 * positions and the render method reads them, so it must run first. Any button that changes the
 * profile menu state calls method_41843 to build every widget again from the state fields.
 */
package com.example.spawnercalc;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CalculatorScreen extends class_437 {

    private static final int BUTTON_WIDTH = 44;
    private static final int BUTTON_HEIGHT = 30;
    private static final int PADDING = 6;
    private static final int COLUMNS = 4;
    private static final int GRID_ROWS = 4;

    private static final int STACK_SIZE = 64;

    /**
     * Row-major, four per row: index i sits at column i % 4 and row i / 4. The minus is the
     * Unicode "−", not ASCII, and evaluate and onButtonPress both rely on that exact character.
     */
    private static final String[] BUTTON_LABELS = {
        "7", "8", "9", "÷",
        "4", "5", "6", "×",
        "1", "2", "3", "−",
        "C", "0", ".", "+",
    };

    /**
     * One "×N" button per entry, placed in the four columns below the equals button.
     */
    private static final int[] PRESET_MULTIPLIERS = {1, 10, 32, 64};

    /**
     * These three arrays are parallel by index: the K button appends "×1000" to the expression and
     * "k" to the display.
     */
    private static final long[] UNIT_MULTIPLIERS = {1_000L, 1_000_000L, 1_000_000_000L};
    private static final String[] UNIT_BUTTON_LABELS = {"K", "M", "B"};
    private static final String[] UNIT_SUFFIXES = {"k", "m", "b"};

    /**
     * Static, so typed prices survive closing and reopening the screen. The field listeners write
     * them and each layout restores them into the new fields.
     */
    private static String savedSellValue = "";
    private static String savedBuyValue = "";

    /**
     * Loaded once, the first time the class is used, and shared by every instance. Insertion order
     * gives the row order of the profile buttons, and each change rewrites the whole map through
     * ProfileStorage.save.
     */
    private static final LinkedHashMap<String, String[]> profiles = ProfileStorage.load();

    /**
     * expression holds the evaluable form, where a unit press adds "×1000". displayBuffer holds
     * what the user sees, where the same press adds "k", so the two can differ in length and
     * content.
     */
    private final StringBuilder expression = new StringBuilder();
    private final StringBuilder displayBuffer = new StringBuilder();
    private String display = "0";
    /**
     * Set after "=" and on error. The next digit or "." starts a fresh expression, while an
     * operator continues from the result.
     */
    private boolean justEvaluated = false;

    private class_342 stackInputField;
    /**
     * Instance fields outlive the widgets, which are recreated on every layout, so these restore
     * the count and its result after a profile-menu rebuild.
     */
    private String stackInputText = "";
    private String stackResultText = "";

    private class_342 sellInputField;
    private class_342 buyInputField;

    /**
     * UI state that persists across rebuilds. editingProfileName is null when no row is being
     * renamed. The pending names hold typed text so that a rebuild can restore it into the
     * recreated field.
     */
    private boolean profilesMenuOpen = false;
    private boolean addingProfile = false;
    private String pendingProfileName = "";
    private String editingProfileName = null;
    private String pendingEditName = "";

    private class_342 profitQtyField;
    private String profitQtyText = "";
    private String profitResultText = "";

    /**
     * Assigned during layout and read only in method_25394.
     */
    private int profitBoxX;
    private int profitLabelY;
    private int profitResultY;

    private int contentLeft;
    private int contentWidth;
    private int titleY;
    private int stackFieldY;
    private int stackResultY;
    private int priceTitleY;
    private int displayY;
    private int gridTop;

    public CalculatorScreen() {
        super(class_2561.method_43470("Calculator"));
    }

    @Override
    protected void method_25426() {
        // With these constants the keypad is 44*4 + 6*3 = 194 wide, and the total is 194 + 16 +
        // 140 = 350, centered horizontally.
        int mainWidth = BUTTON_WIDTH * COLUMNS + PADDING * (COLUMNS - 1);
        int sidePanelWidth = 140;
        int panelGap = 16;
        int totalWidth = mainWidth + panelGap + sidePanelWidth;

        contentLeft = (this.field_22789 - totalWidth) / 2;
        contentWidth = mainWidth;
        int sideLeft = contentLeft + mainWidth + panelGap;

        int titleHeight = 12;
        int fieldHeight = 20;
        int resultHeight = 14;
        int displayHeight = 30;
        int gridHeight = GRID_ROWS * (BUTTON_HEIGHT + PADDING);
        int equalsHeight = BUTTON_HEIGHT + PADDING;
        int presetsHeight = BUTTON_HEIGHT + PADDING;
        int unitsHeight = BUTTON_HEIGHT;

        // The sum is 12+6+20+6+14+12+12+6+30+6+144+36+36+30 = 370.
        int totalHeight = titleHeight + PADDING + fieldHeight + PADDING
                + resultHeight + PADDING * 2
                + titleHeight + PADDING + displayHeight + PADDING
                + gridHeight + equalsHeight + presetsHeight + unitsHeight;

        // For example, a 480-high screen gives top = (480 - 370) / 2 = 55. A screen shorter than
        // 390 pins the top at 10.
        int top = Math.max(10, (this.field_22790 - totalHeight) / 2);
        titleY = top;
        stackFieldY = titleY + titleHeight + PADDING;
        stackResultY = stackFieldY + fieldHeight + PADDING;
        priceTitleY = stackResultY + resultHeight + PADDING * 2;
        displayY = priceTitleY + titleHeight + PADDING;
        gridTop = displayY + displayHeight + PADDING;

        stackInputField = new class_342(this.field_22793, contentLeft, stackFieldY, contentWidth, fieldHeight, class_2561.method_43470("Spawner count"));
        stackInputField.method_1880(9);
        // The predicate admits digits only, so onStackInputChanged never sees a sign or a decimal
        // point.
        stackInputField.method_1890(text -> text.matches("\\d*"));
        // Restored before the listener is attached, so the count matches the result kept below.
        stackInputField.method_1852(stackInputText);
        stackInputField.method_1863(this::onStackInputChanged);
        method_37063(stackInputField);
        method_48265(stackInputField);

        int profitBoxWidth = 110;
        int profitMargin = 10;
        // The profit box is anchored to the right edge, independent of the centered content.
        profitBoxX = this.field_22789 - profitBoxWidth - profitMargin;
        profitLabelY = profitMargin;
        int profitFieldY = profitLabelY + titleHeight + PADDING;
        profitResultY = profitFieldY + fieldHeight + PADDING;
        profitQtyField = new class_342(this.field_22793, profitBoxX, profitFieldY, profitBoxWidth, fieldHeight, class_2561.method_43470("Amount"));
        profitQtyField.method_1880(12);
        // Unlike the sell and buy fields, no leading minus is allowed. "2.5k", "1." and ".5m" all
        // pass.
        profitQtyField.method_1890(text -> text.matches("\\d*\\.?\\d*[kKmMbB]?"));
        profitQtyField.method_1852(profitQtyText);
        profitQtyField.method_1863(text -> {
            profitQtyText = text;
            updateProfitResult();
        });
        method_37063(profitQtyField);

        sellInputField = new class_342(this.field_22793, sideLeft, displayY, sidePanelWidth, fieldHeight, class_2561.method_43470("Enter number"));
        sellInputField.method_1880(12);
        sellInputField.method_1890(text -> text.matches("-?\\d*\\.?\\d*[kKmMbB]?"));
        sellInputField.method_1852(savedSellValue);
        sellInputField.method_1863(text -> {
            savedSellValue = text;
            updateProfitResult();
        });
        method_37063(sellInputField);

        int sellButtonY = displayY + fieldHeight + PADDING;
        method_37063(class_4185.method_46430(class_2561.method_43470("Sell"), b -> onSellPress())
            .method_46434(sideLeft, sellButtonY, sidePanelWidth, BUTTON_HEIGHT)
            .method_46431());

        int buyFieldY = sellButtonY + BUTTON_HEIGHT + PADDING;
        buyInputField = new class_342(this.field_22793, sideLeft, buyFieldY, sidePanelWidth, fieldHeight, class_2561.method_43470("Enter number"));
        buyInputField.method_1880(12);
        buyInputField.method_1890(text -> text.matches("-?\\d*\\.?\\d*[kKmMbB]?"));
        buyInputField.method_1852(savedBuyValue);
        buyInputField.method_1863(text -> {
            savedBuyValue = text;
            updateProfitResult();
        });
        method_37063(buyInputField);

        int buyButtonY = buyFieldY + fieldHeight + PADDING;
        method_37063(class_4185.method_46430(class_2561.method_43470("Buy"), b -> onBuyPress())
            .method_46434(sideLeft, buyButtonY, sidePanelWidth, BUTTON_HEIGHT)
            .method_46431());

        int profilesButtonY = buyButtonY + BUTTON_HEIGHT + PADDING;
        int addProfileButtonWidth = 24;
        // When open, the button shrinks by the 24-wide "+" button plus a 4 gap: 140 - 24 - 4 =
        // 112.
        int profilesButtonWidth = profilesMenuOpen ? sidePanelWidth - addProfileButtonWidth - 4 : sidePanelWidth;

        method_37063(class_4185.method_46430(
                class_2561.method_43470("Profiles " + (profilesMenuOpen ? "▲" : "▼")),
                b -> {
                    profilesMenuOpen = !profilesMenuOpen;
                    // Closing also drops any half-done add or rename, so reopening starts from
                    // plain rows.
                    if (!profilesMenuOpen) {
                        addingProfile = false;
                        editingProfileName = null;
                    }
                    // The layout depends on profilesMenuOpen, for example profilesButtonWidth, so
                    // the widgets are laid out again after the flag changes.
                    method_41843();
                })
            .method_46434(sideLeft, profilesButtonY, profilesButtonWidth, BUTTON_HEIGHT)
            .method_46431());

        if (profilesMenuOpen) {
            method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> {
                    addingProfile = true;
                    pendingProfileName = "";
                    method_41843();
                })
                .method_46434(sideLeft + profilesButtonWidth + 4, profilesButtonY, addProfileButtonWidth, BUTTON_HEIGHT)
                .method_46431());
        }

        int profilesContentY = profilesButtonY + BUTTON_HEIGHT + PADDING;

        if (profilesMenuOpen && addingProfile) {
            class_342 profileNameField = new class_342(this.field_22793, sideLeft, profilesContentY, sidePanelWidth, fieldHeight, class_2561.method_43470("Profile name"));
            profileNameField.method_1880(20);
            profileNameField.method_1852(pendingProfileName);
            profileNameField.method_1863(text -> pendingProfileName = text);
            method_37063(profileNameField);
            method_48265(profileNameField);
            profilesContentY += fieldHeight + PADDING;

            method_37063(class_4185.method_46430(class_2561.method_43470("Save"), b -> {
                    // A blank name is discarded but the form still closes. Reusing an existing
                    // name replaces its prices and keeps its position, because LinkedHashMap keeps
                    // the original insertion slot.
                    String name = pendingProfileName.trim();
                    if (!name.isEmpty()) {
                        // Stores the raw field text, suffix included, so loading a profile shows
                        // exactly what was typed.
                        profiles.put(name, new String[]{sellInputField.method_1882(), buyInputField.method_1882()});
                        ProfileStorage.save(profiles);
                    }
                    addingProfile = false;
                    pendingProfileName = "";
                    method_41843();
                })
                .method_46434(sideLeft, profilesContentY, sidePanelWidth, BUTTON_HEIGHT)
                .method_46431());
            profilesContentY += BUTTON_HEIGHT + PADDING;
        }

        if (profilesMenuOpen) {
            int smallButtonWidth = 26;
            // This leaves 140 - 52 - 8 = 80 for the name button, with 4 gaps between the three
            // buttons.
            int nameButtonWidth = sidePanelWidth - smallButtonWidth * 2 - 8;

            for (Map.Entry<String, String[]> entry : profiles.entrySet()) {
                String name = entry.getKey();
                int y = profilesContentY;

                // The row being renamed swaps its three buttons for a field and a confirm button,
                // and advances by fieldHeight instead of BUTTON_HEIGHT.
                if (name.equals(editingProfileName)) {
                    class_342 renameField = new class_342(this.field_22793, sideLeft, y, sidePanelWidth - smallButtonWidth - 4, fieldHeight, class_2561.method_43470("Profile name"));
                    renameField.method_1880(20);
                    renameField.method_1852(pendingEditName);
                    renameField.method_1863(text -> pendingEditName = text);
                    method_37063(renameField);
                    method_48265(renameField);

                    method_37063(class_4185.method_46430(class_2561.method_43470("✓"), b -> {
                            String newName = pendingEditName.trim();
                            if (!newName.isEmpty()) {
                                // Copying into a new LinkedHashMap keeps every profile in its
                                // place with only the key changed. If newName already names
                                // another profile, the two collapse into one entry: it keeps the
                                // slot of whichever came first and the prices of whichever came
                                // later.
                                LinkedHashMap<String, String[]> rebuilt = new LinkedHashMap<>();
                                for (Map.Entry<String, String[]> e2 : profiles.entrySet()) {
                                    String key = e2.getKey().equals(editingProfileName) ? newName : e2.getKey();
                                    rebuilt.put(key, e2.getValue());
                                }
                                // The map is a static final shared instance, so it is refilled in
                                // place rather than replaced.
                                profiles.clear();
                                profiles.putAll(rebuilt);
                                ProfileStorage.save(profiles);
                            }
                            editingProfileName = null;
                            pendingEditName = "";
                            method_41843();
                        })
                        .method_46434(sideLeft + sidePanelWidth - smallButtonWidth, y, smallButtonWidth, fieldHeight)
                        .method_46431());
                    profilesContentY += fieldHeight + PADDING;
                } else {
                    method_37063(class_4185.method_46430(class_2561.method_43470(name), b -> {
                            // Looked up again at click time. data[0] is sell and data[1] is buy,
                            // matching the order that Save stores.
                            String[] data = profiles.get(name);
                            // A null lookup means the name is no longer in the map, and the click
                            // does nothing.
                            if (data != null) {
                                sellInputField.method_1852(data[0]);
                                buyInputField.method_1852(data[1]);
                                savedSellValue = data[0];
                                savedBuyValue = data[1];
                                updateProfitResult();
                            }
                        })
                        .method_46434(sideLeft, y, nameButtonWidth, BUTTON_HEIGHT)
                        .method_46431());

                    method_37063(class_4185.method_46430(class_2561.method_43470("✎"), b -> {
                            editingProfileName = name;
                            pendingEditName = name;
                            method_41843();
                        })
                        .method_46434(sideLeft + nameButtonWidth + 4, y, smallButtonWidth, BUTTON_HEIGHT)
                        .method_46431());

                    method_37063(class_4185.method_46430(class_2561.method_43470("×"), b -> {
                            // Removal is saved at once, and the rebuild drops the row.
                            profiles.remove(name);
                            ProfileStorage.save(profiles);
                            method_41843();
                        })
                        .method_46434(sideLeft + nameButtonWidth + smallButtonWidth + 8, y, smallButtonWidth, BUTTON_HEIGHT)
                        .method_46431());

                    profilesContentY += BUTTON_HEIGHT + PADDING;
                }
            }
        }

        // For example, i = 6 ("6") lands at column 2 and row 1: x = contentLeft + 100, y = gridTop
        // + 36.
        for (int i = 0; i < BUTTON_LABELS.length; i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            String label = BUTTON_LABELS[i];

            int x = contentLeft + col * (BUTTON_WIDTH + PADDING);
            int y = gridTop + row * (BUTTON_HEIGHT + PADDING);

            method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> onButtonPress(label))
                .method_46434(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
        }

        // The equals button starts at gridTop + 144 and spans the full keypad width.
        int equalsY = gridTop + gridHeight;
        method_37063(class_4185.method_46430(class_2561.method_43470("="), b -> onButtonPress("="))
            .method_46434(contentLeft, equalsY, contentWidth, BUTTON_HEIGHT)
            .method_46431());

        int presetsY = equalsY + BUTTON_HEIGHT + PADDING;
        for (int i = 0; i < PRESET_MULTIPLIERS.length; i++) {
            int multiplier = PRESET_MULTIPLIERS[i];
            int x = contentLeft + i * (BUTTON_WIDTH + PADDING);

            method_37063(class_4185.method_46430(class_2561.method_43470("×" + multiplier), b -> onMultiplyPress(multiplier))
                .method_46434(x, presetsY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .method_46431());
        }

        int unitsY = presetsY + BUTTON_HEIGHT + PADDING;
        // Three buttons share 194 minus two 6 gaps: (194 - 12) / 3 = 60 each.
        int unitButtonWidth = (contentWidth - PADDING * (UNIT_BUTTON_LABELS.length - 1)) / UNIT_BUTTON_LABELS.length;
        for (int i = 0; i < UNIT_BUTTON_LABELS.length; i++) {
            final int index = i;
            int x = contentLeft + i * (unitButtonWidth + PADDING);

            method_37063(class_4185.method_46430(class_2561.method_43470(UNIT_BUTTON_LABELS[i]), b -> onUnitPress(UNIT_MULTIPLIERS[index], UNIT_SUFFIXES[index]))
                .method_46434(x, unitsY, unitButtonWidth, BUTTON_HEIGHT)
                .method_46431());
        }

        // Runs once all three fields exist and hold their restored text, so the readout is correct
        // right after opening or rebuilding.
        updateProfitResult();
    }

    /**
     * Profit is amount × (buy − sell). For example, amount "2k", sell "1.5m" and buy "2m" give
     * 2000 × 500000 = 1e9, shown as "Profit: 1b". An empty price counts as 0, and an empty or
     * incomplete amount or price blanks the readout.
     */
    private void updateProfitResult() {
        // Returns until all three fields have been created by the layout.
        if (profitQtyField == null || sellInputField == null || buyInputField == null) {
            return;
        }
        String qtyText = profitQtyField.method_1882();
        if (qtyText.isEmpty()) {
            profitResultText = "";
            return;
        }
        try {
            double qty = parseAmountText(qtyText);
            double sell = sellInputField.method_1882().isEmpty() ? 0 : parseAmountText(sellInputField.method_1882());
            double buy = buyInputField.method_1882().isEmpty() ? 0 : parseAmountText(buyInputField.method_1882());
            double profit = qty * (buy - sell);
            profitResultText = "Profit: " + formatCompact(profit);
        } catch (NumberFormatException e) {
            profitResultText = "";
        }
    }

    private void onSellPress() {
        feedAmountIntoCalculator(sellInputField.method_1882());
    }

    private void onBuyPress() {
        feedAmountIntoCalculator(buyInputField.method_1882());
    }

    /**
     * The parsed value goes into expression and the typed text into the display. "1.5m" yields
     * expression "1500000" and display "1.5m". Empty or unparseable text leaves the calculator
     * untouched.
     */
    private void feedAmountIntoCalculator(String text) {
        if (text.isEmpty()) {
            return;
        }
        double value;
        try {
            value = parseAmountText(text);
        } catch (NumberFormatException e) {
            return;
        }
        expression.setLength(0);
        expression.append(formatRaw(value));
        displayBuffer.setLength(0);
        displayBuffer.append(text);
        display = displayBuffer.toString();
        justEvaluated = false;
    }

    /**
     * Needs non-empty text, because charAt on an empty string throws a different exception than
     * the callers catch. Every caller checks for empty first. A trailing k, m or b (any case) is
     * stripped and scales the number: "2.5k" becomes 2500.
     */
    private double parseAmountText(String text) {
        char last = text.charAt(text.length() - 1);
        double multiplier = 1;
        String numberPart = text;
        switch (Character.toLowerCase(last)) {
            case 'k': multiplier = 1_000; numberPart = text.substring(0, text.length() - 1); break;
            case 'm': multiplier = 1_000_000; numberPart = text.substring(0, text.length() - 1); break;
            case 'b': multiplier = 1_000_000_000; numberPart = text.substring(0, text.length() - 1); break;
        }
        // Covers what the field predicates still let through mid-typing, such as "-", "." or a
        // lone "k". Double.parseDouble accepts forms like "1." and ".5".
        if (numberPart.isEmpty() || numberPart.equals("-") || numberPart.equals(".")) {
            throw new NumberFormatException("Incomplete number");
        }
        return Double.parseDouble(numberPart) * multiplier;
    }

    /**
     * Splits the count into stacks of 64: 130 gives "130 spawners is 2 stacks and 2 spawners.",
     * and 64 gives "1 stack and 0 spawners".
     */
    private void onStackInputChanged(String text) {
        stackInputText = text;
        if (text.isEmpty()) {
            stackResultText = "";
            return;
        }
        try {
            long count = Long.parseLong(text);
            long stacks = count / STACK_SIZE;
            long remainder = count % STACK_SIZE;
            stackResultText = count + " spawners is " + stacks + " stack" + (stacks == 1 ? "" : "s") + " and " + remainder + " spawner" + (remainder == 1 ? "" : "s") + ".";
        } catch (NumberFormatException e) {
            stackResultText = "";
        }
    }

    /**
     * After a result of 12, pressing "+" keeps the expression "12+", while pressing "3" starts
     * over with "3".
     */
    private void onButtonPress(String label) {
        switch (label) {
            case "C" -> {
                expression.setLength(0);
                displayBuffer.setLength(0);
                display = "0";
                justEvaluated = false;
            }
            case "=" -> evaluate();
            default -> {
                if (justEvaluated) {
                    // A "." after a result counts as a non-operator, so it also starts a fresh
                    // expression.
                    boolean isOperator = "+−×÷".contains(label);
                    if (!isOperator) {
                        expression.setLength(0);
                        displayBuffer.setLength(0);
                    }
                    justEvaluated = false;
                }
                expression.append(label);
                displayBuffer.append(label);
                display = displayBuffer.toString();
            }
        }
    }

    /**
     * Clears justEvaluated without clearing the buffers, so a preset after "=" multiplies the
     * result. For example, "5" then ×64 gives "5×64".
     */
    private void onMultiplyPress(long multiplier) {
        justEvaluated = false;
        expression.append("×").append(multiplier);
        displayBuffer.append("×").append(multiplier);
        display = displayBuffer.toString();
    }

    /**
     * "2.5" then K gives expression "2.5×1000" but display "2.5k".
     */
    private void onUnitPress(long multiplier, String suffix) {
        justEvaluated = false;
        expression.append("×").append(multiplier);
        displayBuffer.append(suffix);
        display = displayBuffer.toString();
    }

    private void evaluate() {
        if (expression.isEmpty()) {
            return;
        }
        try {
            // MathEvaluator receives ASCII operators. Each Unicode symbol the buttons insert must
            // be mapped here.
            String normalized = expression.toString()
                .replace('×', '*')
                .replace('÷', '/')
                .replace('−', '-');
            double result = MathEvaluator.evaluate(normalized);
            expression.setLength(0);
            // The full-precision result stays in the expression while the display shows the
            // compact form. 1234567 keeps "1234567" but shows "1.23m", and a following "+" shows
            // "1.23m+" while evaluating "1234567+".
            expression.append(formatRaw(result));
            display = formatCompact(result);
            displayBuffer.setLength(0);
            displayBuffer.append(display);
            justEvaluated = true;
        } catch (Exception e) {
            display = "Error";
            expression.setLength(0);
            displayBuffer.setLength(0);
            justEvaluated = true;
        }
    }

    /**
     * NaN fails the equality test and falls through to String.valueOf.
     */
    private String formatRaw(double value) {
        // Whole values print without ".0", in full even beyond the long range. Infinity is excluded
        // because BigDecimal cannot hold it.
        if (value == Math.floor(value) && !Double.isInfinite(value)) {
            return new BigDecimal(value).toPlainString();
        }
        return String.valueOf(value);
    }

    /**
     * Scales by the largest unit reached and keeps the sign separately. For example, −2500 becomes
     * "-2.5k". 999999 becomes 999.999 and rounds to "1000k", because the unit is chosen before
     * rounding.
     */
    private String formatCompact(double value) {
        boolean negative = value < 0;
        double abs = Math.abs(value);
        String result;
        if (abs >= 1_000_000_000) {
            result = trimDecimal(abs / 1_000_000_000) + "b";
        } else if (abs >= 1_000_000) {
            result = trimDecimal(abs / 1_000_000) + "m";
        } else if (abs >= 1_000) {
            result = trimDecimal(abs / 1_000) + "k";
        } else {
            // Below 1000 the full value is shown through formatRaw: 7.0 shows as "7" and 12.5 as
            // "12.5".
            result = formatRaw(abs);
        }
        return negative ? "-" + result : result;
    }

    private String trimDecimal(double value) {
        // Rounds to two decimals. For example, 2.499 becomes 2.5 and 1.5 prints as "1.5".
        // Math.round would clamp at the long range, so larger values are left as they are.
        double rounded = value * 100 < Long.MAX_VALUE ? Math.round(value * 100) / 100.0 : value;
        // Whole values after rounding go through formatRaw so they lose the ".0": 3.0 becomes "3".
        if (rounded == Math.floor(rounded)) {
            return formatRaw(rounded);
        }
        String text = String.valueOf(rounded);
        if (text.endsWith("0")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The full-screen fill comes first so everything drawn after it, the superclass pass
        // included, lands on top.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_51433(this.field_22793, "Spawner Stacks Calculator", contentLeft, titleY, 0xFFFFFFFF, false);

        if (!stackResultText.isEmpty()) {
            context.method_51433(this.field_22793, stackResultText, contentLeft, stackResultY, 0xFFFFFFFF, false);
        }

        context.method_51433(this.field_22793, "Spawner Price Calculator", contentLeft, priceTitleY, 0xFFFFFFFF, false);

        // The 16 must match panelGap in the layout, or "Presets" drifts from the side panel.
        int sideLeft = contentLeft + contentWidth + 16;
        context.method_51433(this.field_22793, "Presets", sideLeft, priceTitleY, 0xFFFFFFFF, false);

        // The box height equals displayHeight (30) from the layout, and the text sits 10 down
        // inside it.
        context.method_25294(contentLeft, displayY, contentLeft + contentWidth, displayY + BUTTON_HEIGHT, 0xFF202020);
        context.method_51433(this.field_22793, display, contentLeft + 8, displayY + 10, 0xFFFFFFFF, false);

        context.method_51433(this.field_22793, "Profit Per Spawner", profitBoxX, profitLabelY, 0xFFFFFFFF, false);
        if (!profitResultText.isEmpty()) {
            // Loss detection relies on the "Profit: " prefix written by updateProfitResult
            // followed by the "-" from formatCompact. Changing either text breaks the color
            // choice.
            boolean isLoss = profitResultText.startsWith("Profit: -");
            int color = isLoss ? 0xFFFF5555 : 0xFF55FF55;
            context.method_51433(this.field_22793, profitResultText, profitBoxX, profitResultY, color, false);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
