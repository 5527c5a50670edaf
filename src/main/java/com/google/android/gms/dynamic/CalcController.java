/*
 * Keeps a calculator expression as a TokenList and turns each key press into an edit of that list.
 * Each edit is followed by refreshDisplay, which redraws the CalcView and evaluates the expression
 * again. Input methods first tidy the tail of the list: they drop a trailing "." and, for
 * operators, stale trailing operators. They then either extend the last token or append a new one,
 * inserting "*" when a value directly follows another value.
 */
package com.google.android.gms.dynamic;

import android.content.Context;

public final class CalcController {
    public ExpressionCipher cipher;
    public TokenList tokens;
    public CalcView view;

    public CalcController(Context context, CalcView calculatorDisplay) {
        this.cipher = new ExpressionCipher(context);
        this.tokens = new TokenList();
        this.view = calculatorDisplay;
        refreshDisplay();
    }

    /**
     * Shows the joined tokens first, then evaluates them. An exception from evaluating or
     * formatting an unfinished expression such as "3 + " blanks the result line instead of
     * propagating.
     */
    public final void refreshDisplay() {
        CalcView cuonTaiChinhView = this.view;
        String join = this.tokens.join();
        cuonTaiChinhView.expressionView.setText(CalcView.formatExpression(join));
        cuonTaiChinhView.displayContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CalcView$3(cuonTaiChinhView));
        try {
            this.view.setResult(ExpressionCipher.formatResult(this.cipher.evaluate(this.tokens.join())));
        } catch (Exception e) {
            this.view.setResult("");
        }
    }

    public final void inputDigit(char c) {
        // A digit after a number token extends that token, so pressing 1 then 2 gives "12", not
        // "1" and "2".
        if (this.tokens.isNumber()) {
            this.tokens.appendChar(c);
        } else {
            // Implicit multiplication: with tokens ["π"], pressing 2 gives ["π","*","2"].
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
        if (this.tokens.tokenFromEnd(0).endsWith(".")) {
            this.tokens.removeLastCharacter();
        }
        // isNumber counts a lone "-" in sign position, so the digit joins it: ["2","*","-"] plus 5
        // gives ["2","*","-5"].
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
        // Every operator except "-" replaces the trailing operators. "-" does so only when it
        // would be a third operator in a row. Example: ["3","*"] plus "-" keeps "*" and gives
        // ["3","*","-"]; pressing "+" next strips both and gives ["3","+"].
        if (c != '-' || (this.tokens.isBinaryOperator() && this.tokens.isEmptyOrOperatorAt(1))) {
            while (this.tokens.isBinaryOperator()) {
                this.tokens.removeLastToken();
            }
        }
        // On an empty list only "-" is accepted, so an expression never starts with "*" or "+".
        if (c == '-' || !this.tokens.isEmptyOrOperatorAt(0)) {
            this.tokens.add(String.valueOf(c));
        }
        refreshDisplay();
    }

    public final void replaceSignOrAppend(char c) {
        if (this.tokens.tokenFromEnd(0).endsWith(".")) {
            this.tokens.removeLastCharacter();
        }
        // A lone "-" token absorbs the character, so "-" then π gives "-π". Any other last token
        // makes the character a new token.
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
