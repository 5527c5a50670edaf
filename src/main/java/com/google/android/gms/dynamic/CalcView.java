package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

/**
 * Calculator page of the right edge. Each key of the layout carries its input as a String tag; a
 * tap hands it to the CalcController, which edits the tokens and shows expression and result here.
 */
public final class CalcView extends FrameLayout implements View.OnClickListener {
    public TextView expressionView;
    public HorizontalScrollView displayContainer;
    TextView resultView;
    final CalcController controller;

    public CalcView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calculator_edge_view, this, true);
        expressionView = findViewById(R.id.calc_expression);
        displayContainer = findViewById(R.id.calc_display);
        resultView = findViewById(R.id.calc_result);
        bindKeys(this, this);
        controller = new CalcController(context, this);
    }

    public final void setResult(String result) {
        resultView.setText(result);
    }

    @Override
    public final void onClick(View key) {
        String tag = (String) key.getTag();
        TokenList tokens = controller.tokens;
        switch (tag) {
            case "clear":
                controller.setExpression("");
                break;
            case "delete":
                deleteLast(tokens);
                controller.refreshDisplay();
                break;
            case "equals":
                try {
                    controller.setExpression(ExpressionCipher.formatResult(controller.cipher.evaluate(tokens.join())));
                } catch (ArithmeticException e) {
                    setResult(e.getMessage());
                }
                break;
            default:
                char c = tag.charAt(0);
                switch (keyKind(c, tokens)) {
                    case KIND_DIGIT:
                        controller.inputDigit(c);
                        break;
                    case KIND_OPERATOR:
                        controller.inputOperator(c);
                        break;
                    case KIND_CONSTANT:
                        controller.inputDigitAfterSign(c);
                        break;
                    case KIND_PREFIX:
                        controller.replaceSignOrAppend(c);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    static final int KIND_NONE = 0;
    static final int KIND_DIGIT = 1;
    static final int KIND_OPERATOR = 2;
    static final int KIND_CONSTANT = 3;
    static final int KIND_PREFIX = 4;

    /**
     * Digits and "." extend a number; + - * / ^ ! and ")" are operators (")" only while a bracket
     * is open); π and e are constants; √, the functions s c t n l and "(" open an operand.
     */
    static int keyKind(char c, TokenList tokens) {
        if (Character.isDigit(c) || c == '.') {
            return KIND_DIGIT;
        }
        if (c == ')') {
            return tokens.countChar('(') > tokens.countChar(')') ? KIND_OPERATOR : KIND_NONE;
        }
        if ("+-*/^!".indexOf(c) >= 0) {
            return KIND_OPERATOR;
        }
        if (c == 'π' || c == 'e') {
            return KIND_CONSTANT;
        }
        return KIND_PREFIX;
    }

    /** Removes the last character typed, and the token it leaves empty. */
    static void deleteLast(TokenList tokens) {
        tokens.removeLastCharacter();
        if (tokens.size() > 0 && tokens.tokenFromEnd(0).length() == 0) {
            tokens.removeLastToken();
        }
    }

    /** Sets the key listener on every view of the tree that has a String tag. */
    static void bindKeys(View view, View.OnClickListener listener) {
        if (view.getTag() instanceof String) {
            view.setOnClickListener(listener);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindKeys(group.getChildAt(i), listener);
            }
        }
    }

    /**
     * Display text of a joined token list: no spaces, × and ÷ for * and /, and the one-letter
     * functions spelt out ("s 30 " gives "sin30").
     */
    public static String formatExpression(String joined) {
        StringBuilder text = new StringBuilder();
        for (char c : joined.toCharArray()) {
            switch (c) {
                case ' ':
                    break;
                case '*':
                    text.append('×');
                    break;
                case '/':
                    text.append('÷');
                    break;
                case 's':
                    text.append("sin");
                    break;
                case 'c':
                    text.append("cos");
                    break;
                case 't':
                    text.append("tan");
                    break;
                case 'n':
                    text.append("ln");
                    break;
                case 'l':
                    text.append("log");
                    break;
                default:
                    text.append(c);
                    break;
            }
        }
        return text.toString();
    }
}
