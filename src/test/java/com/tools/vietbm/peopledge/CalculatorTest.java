package com.tools.vietbm.peopledge;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.dynamic.CalcScreen;
import com.google.android.gms.dynamic.CalcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The calculator panels, built as EdgeView builds them and driven through their own keys. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private static void press(View panel, String... keys) {
        for (String key : keys) {
            panel.findViewWithTag(key).performClick();
        }
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void typedExpressionIsShownWithItsResult() {
        CalcView panel = new CalcView(RuntimeEnvironment.getApplication());
        press(panel, "1", "2", "+", "3", "*", "4");
        assertEquals("12+3×4", text(panel, R.id.calc_expression));
        assertEquals("24", text(panel, R.id.calc_result));
    }

    @Test
    public void bracketsAndPowerOnTheLeftPanel() {
        CalcScreen panel = new CalcScreen(RuntimeEnvironment.getApplication());
        press(panel, "(", "2", "+", "3", ")", "^", "2");
        assertEquals("25", text(panel, R.id.calc_result));
        // "=" puts the result in place of the expression.
        press(panel, "equals");
        assertEquals("25", text(panel, R.id.calc_expression));
    }

    @Test
    public void functionKeysGiveTheirValue() {
        CalcView panel = new CalcView(RuntimeEnvironment.getApplication());
        press(panel, "√", "2");
        assertEquals("1.414213562", text(panel, R.id.calc_result));
        press(panel, "clear", "l", "1", "0", "0", "0", "-", "3", "!");
        assertEquals("log1000-3!", text(panel, R.id.calc_expression));
        assertEquals("-3", text(panel, R.id.calc_result));
    }

    @Test
    public void clearAndDeleteEditTheExpression() {
        CalcView panel = new CalcView(RuntimeEnvironment.getApplication());
        press(panel, "1", "2", "+", "π", "delete");
        assertEquals("12+", text(panel, R.id.calc_expression));
        press(panel, "delete", "delete");
        assertEquals("1", text(panel, R.id.calc_expression));
        assertEquals("1", text(panel, R.id.calc_result));
        press(panel, "clear");
        assertEquals("", text(panel, R.id.calc_expression));
        assertEquals("", text(panel, R.id.calc_result));
    }

    @Test
    public void malformedExpressionShowsTheError() {
        CalcView panel = new CalcView(RuntimeEnvironment.getApplication());
        press(panel, "(", "2", "+", "3", "equals");
        String error = RuntimeEnvironment.getApplication().getString(R.string.calc_error);
        assertEquals(error, text(panel, R.id.calc_result));
        assertEquals("(2+3", text(panel, R.id.calc_expression));
        // A closing bracket with none open is not taken, and a division by zero is no result.
        press(panel, "clear", "1", ")", "/", "0", "equals");
        assertEquals("1÷0", text(panel, R.id.calc_expression));
        assertEquals(error, text(panel, R.id.calc_result));
    }
}
