package com.example.spawnercalc;

/**
 * Evaluates the keypad's expressions: numbers, including Java's exponent form such as "1.0E-4"
 * that formatRaw can hand back, joined by + - * /. Multiplication and division bind tighter, and
 * both levels go left to right. A minus where a number is expected negates it. Anything else, and
 * a division by zero, throws.
 */
final class MathEvaluator {

    private final String text;
    private int position;

    private MathEvaluator(String text) {
        this.text = text;
    }

    static double evaluate(String expression) {
        MathEvaluator evaluator = new MathEvaluator(expression);
        double result = evaluator.sum();
        if (evaluator.position < expression.length()) {
            throw new IllegalArgumentException("Unexpected '" + expression.charAt(evaluator.position) + "'");
        }
        return result;
    }

    private double sum() {
        double result = product();
        while (next() == '+' || next() == '-') {
            char operator = text.charAt(position++);
            double right = product();
            result = operator == '+' ? result + right : result - right;
        }
        return result;
    }

    private double product() {
        double result = signedNumber();
        while (next() == '*' || next() == '/') {
            char operator = text.charAt(position++);
            double right = signedNumber();
            if (operator == '/' && right == 0) {
                throw new ArithmeticException("Division by zero");
            }
            result = operator == '*' ? result * right : result / right;
        }
        return result;
    }

    private double signedNumber() {
        if (next() == '-') {
            position++;
            return -signedNumber();
        }
        int start = position;
        while (Character.isDigit(next()) || next() == '.') {
            position++;
        }
        if (next() == 'E') {
            position++;
            if (next() == '-') {
                position++;
            }
            while (Character.isDigit(next())) {
                position++;
            }
        }
        // Double.parseDouble rejects what is left, such as "", "." and "1..2".
        return Double.parseDouble(text.substring(start, position));
    }

    private char next() {
        return position < text.length() ? text.charAt(position) : '\0';
    }
}
