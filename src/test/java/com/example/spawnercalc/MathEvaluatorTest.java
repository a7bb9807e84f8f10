/*
 * Checks MathEvaluator.evaluate on precedence, left-to-right order, unary minus, decimal and
 * exponent forms, and the inputs it rejects.
 */
package com.example.spawnercalc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MathEvaluatorTest {

    @Test
    void multiplyAndDivideBindTighterAndEachLevelGoesLeftToRight() {
        assertEquals(7, MathEvaluator.evaluate("1+2*3"));
        // 8-2-1 is 5 only when read left to right; grouping from the right would give 8-(2-1) = 7.
        assertEquals(5, MathEvaluator.evaluate("8-2-1"));
        assertEquals(1, MathEvaluator.evaluate("8/4/2"));
        assertEquals(4, MathEvaluator.evaluate("2*3-4/2"));
    }

    @Test
    void minusWhereANumberIsExpectedNegatesIt() {
        assertEquals(-3, MathEvaluator.evaluate("-5+2"));
        assertEquals(-10, MathEvaluator.evaluate("5*-2"));
        // The second minus negates the 2, giving 3 - (-2) = 5.
        assertEquals(5, MathEvaluator.evaluate("3--2"));
    }

    @Test
    void decimalsAndExponentFormReadBack() {
        assertEquals(5.5, MathEvaluator.evaluate(".5+5."));
        assertEquals(123456789, MathEvaluator.evaluate("1.23456789E7*10"), 1e-6);
        assertEquals(-0.9999, MathEvaluator.evaluate("1.0E-4-1"), 1e-12);
    }

    @Test
    void malformedExpressionsAndDivisionByZeroThrow() {
        // "+2" fails because a plus is never read as a sign, leaving an empty number, and "1/-0"
        // because -0.0 == 0 is true.
        for (String expression : new String[]{"1+", "1*/2", "1..2", "*2", ".", "1E", "+2", "1/0", "1/-0"}) {
            assertThrows(RuntimeException.class, () -> MathEvaluator.evaluate(expression), expression);
        }
    }
}
