/*
 * Drives a CalcScreen from a TokenList, with the same editing rules as the CalcView controller.
 * Key handlers edit the end of the list (trailing "." removal, operator replacement, sign
 * handling, implicit "*") and then call refreshDisplay. refreshDisplay shows the joined expression
 * and the evaluated result. The list is the only state the handlers share, and refreshDisplay must
 * run after each edit for the screen to match it.
 */
package com.google.android.gms.dynamic;

import android.content.Context;

public final class CalcPresenter {
    private Context context;
    public ExpressionCipher cipher;
    public TokenList tokens;
    public CalcScreen view;

    public CalcPresenter(Context context, CalcScreen calculatorDisplay) {
        this.context = context;
        this.cipher = new ExpressionCipher(context);
        this.tokens = new TokenList();
        this.view = calculatorDisplay;
        refreshDisplay();
    }

    /**
     * Any exception while evaluating or formatting, as with a dangling operator in "5 * ", leaves
     * an empty result rather than a stale one.
     */
    public final void refreshDisplay() {
        CalcScreen cuonTaiChinhView = this.view;
        String join = this.tokens.join();
        cuonTaiChinhView.expressionView.setText(CalcScreen.formatExpression(join));
        cuonTaiChinhView.displayContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CalcScreen$3(cuonTaiChinhView));
        try {
            this.view.setResult(ExpressionCipher.formatResult(this.cipher.evaluate(this.tokens.join())));
        } catch (Exception e) {
            this.view.setResult("");
        }
    }

    public final void inputDigit(char c) {
        // Extends the current number: "4" plus 2 becomes "42".
        if (this.tokens.isNumber()) {
            this.tokens.appendChar(c);
        } else {
            // A digit right after π, e, ")" or "!" gets a "*" first, so ["e"] plus 3 gives
            // ["e","*","3"].
            if (this.tokens.endsOperand()) {
                this.tokens.add("*");
            }
            this.tokens.add(String.valueOf(c));
        }
        refreshDisplay();
    }

    public final void setExpression(String str) {
        this.tokens.setFromExpression(str);
        refreshDisplay();
    }

    public final void inputDigitAfterSign(char c) {
        // A number ending in "." loses the dot before anything else is added, so "7." never
        // survives into the list.
        if (this.tokens.tokenFromEnd(0).endsWith(".")) {
            this.tokens.removeLastCharacter();
        }
        if (this.tokens.isNumber() && this.tokens.lastChar() == '-') {
            this.tokens.appendChar(c);
        } else {
            if (this.tokens.endsOperand()) {
                TokenList tokenList = this.tokens;
                tokenList.add(this.tokens.size(), "*");
            }
            this.tokens.add(String.valueOf(c));
        }
        refreshDisplay();
    }

    public final void inputOperator(char c) {
        if (this.tokens.tokenFromEnd(0).endsWith(".")) {
            this.tokens.removeLastCharacter();
        }
        // For ["8","-"], pressing "/" removes "-" and gives ["8","/"]. Pressing "-" there instead
        // keeps both, since "-" after "8" is a binary minus and a second one is allowed as a sign.
        if (c != '-' || (this.tokens.isBinaryOperator() && this.tokens.isEmptyOrOperatorAt(1))) {
            while (this.tokens.isBinaryOperator()) {
                this.tokens.removeLastToken();
            }
        }
        // With nothing before it, only "-" can start an expression.
        if (c == '-' || !this.tokens.isEmptyOrOperatorAt(0)) {
            this.tokens.add(String.valueOf(c));
        }
        refreshDisplay();
    }

    public final void replaceSignOrAppend(char c) {
        if (this.tokens.tokenFromEnd(0).endsWith(".")) {
            this.tokens.removeLastCharacter();
        }
        // Only a token that is exactly "-" is extended. Anything else gets the character as its
        // own token, after a "*" if a value precedes it.
        if (this.tokens.tokenFromEnd(0).equals("-")) {
            this.tokens.appendChar(c);
        } else {
            if (this.tokens.endsOperand()) {
                this.tokens.add("*");
            }
            this.tokens.add(String.valueOf(c));
        }
        refreshDisplay();
    }
}
