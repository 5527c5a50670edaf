package com.google.android.gms.dynamic;

import android.content.Context;

import com.tools.vietbm.peopledge.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Evaluates the calculator's expression as TokenList joins it: tokens separated by spaces, with
 * the operators + - * / ^ and the postfix !, brackets, the constants π and e, and the prefix
 * functions √, s (sin), c (cos), t (tan), n (ln) and l (log10). A token may carry a leading "-"
 * (a sign, or a minus glued to the next token); it is read as a minus before the rest.
 */
public final class ExpressionCipher {
    private final Context context;

    public ExpressionCipher(Context context) {
        this.context = context;
    }

    /**
     * Returns the value of the expression. A malformed expression, or one whose value is not a
     * finite number, throws an ArithmeticException whose message is the app's error text.
     */
    public final double evaluate(String expression) {
        try {
            Parser parser = new Parser(split(expression));
            double value = parser.expression();
            if (parser.pos == parser.tokens.size() && !Double.isNaN(value) && !Double.isInfinite(value)) {
                return value;
            }
        } catch (RuntimeException ignored) {
        }
        throw new ArithmeticException(context.getString(R.string.calc_error));
    }

    /**
     * Plain decimal text with at most 10 significant digits and no trailing zeros: 24.0 gives
     * "24", 0.1 + 0.2 gives "0.3".
     */
    public static String formatResult(double value) {
        return new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
    }

    private static List<String> split(String expression) {
        List<String> tokens = new ArrayList<>();
        for (String part : expression.trim().split(" +")) {
            if (part.length() > 1 && part.charAt(0) == '-') {
                tokens.add("-");
                part = part.substring(1);
            }
            if (part.length() > 0) {
                tokens.add(part);
            }
        }
        return tokens;
    }

    /** Recursive descent: sum, product, sign, power (right-assoc), factorial, operand. */
    private static final class Parser {
        final List<String> tokens;
        int pos;

        Parser(List<String> tokens) {
            this.tokens = tokens;
        }

        private String peek() {
            return pos < tokens.size() ? tokens.get(pos) : "";
        }

        private String next() {
            if (pos >= tokens.size()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return tokens.get(pos++);
        }

        double expression() {
            double value = product();
            while (peek().equals("+") || peek().equals("-")) {
                value = next().equals("+") ? value + product() : value - product();
            }
            return value;
        }

        private double product() {
            double value = sign();
            while (peek().equals("*") || peek().equals("/")) {
                value = next().equals("*") ? value * sign() : value / sign();
            }
            return value;
        }

        private double sign() {
            if (peek().equals("-")) {
                next();
                return -sign();
            }
            return power();
        }

        private double power() {
            double base = factorial();
            if (peek().equals("^")) {
                next();
                return Math.pow(base, sign());
            }
            return base;
        }

        private double factorial() {
            double value = operand();
            while (peek().equals("!")) {
                next();
                if (value < 0 || value > 170 || value != Math.rint(value)) {
                    throw new IllegalArgumentException("factorial of " + value);
                }
                double product = 1;
                for (int i = 2; i <= value; i++) {
                    product *= i;
                }
                value = product;
            }
            return value;
        }

        private double operand() {
            String token = next();
            switch (token) {
                case "(":
                    double inner = expression();
                    if (!next().equals(")")) {
                        throw new IllegalArgumentException("missing )");
                    }
                    return inner;
                case "π":
                    return Math.PI;
                case "e":
                    return Math.E;
                case "√":
                    return Math.sqrt(sign());
                case "s":
                    return Math.sin(sign());
                case "c":
                    return Math.cos(sign());
                case "t":
                    return Math.tan(sign());
                case "n":
                    return Math.log(sign());
                case "l":
                    return Math.log10(sign());
                default:
                    return Double.parseDouble(token);
            }
        }
    }
}
