/*
 * Stores expression tokens as an ArrayList of strings, with helpers that inspect and edit its end.
 * join and setFromExpression convert to and from a space-separated string. The tail tests classify
 * the last token for the key handlers. tokenFromEnd returns "" past the start, so the tests also
 * work on an empty list.
 */
package com.google.android.gms.dynamic;

import java.util.ArrayList;
import java.util.Iterator;

public final class TokenList extends ArrayList<String> {
    /**
     * Every token gets a trailing space, so ["3","+"] becomes "3 + ".
     */
    public final String join() {
        Iterator it = iterator();
        String str = "";
        while (it.hasNext()) {
            str = str + ((String) it.next()) + " ";
        }
        return str;
    }

    /**
     * Index 0 is the last token; an index at or beyond size gives "".
     */
    public final String tokenFromEnd(int i) {
        return size() <= i ? "" : get((size() - i) - 1);
    }

    public final void appendChar(char c) {
        if (size() == 0) {
            add(String.valueOf(c));
        } else {
            set(size() - 1, tokenFromEnd(0) + c);
        }
    }

    /**
     * String.split drops trailing empty strings, so "3 + " from join yields ["3","+"] again. An
     * empty string leaves the list empty.
     */
    public final void setFromExpression(String str) {
        while (size() > 0) {
            removeLastToken();
        }
        if (str.length() > 0) {
            for (String part : str.split(" ")) {
                add(part);
            }
        }
    }

    /**
     * Counts within the joined string, spaces included, rebuilding it on every step.
     */
    public final int countChar(char c) {
        int i = 0;
        for (int i2 = 0; i2 < join().length(); i2++) {
            if (join().charAt(i2) == c) {
                i++;
            }
        }
        return i;
    }

    /**
     * Removing the only character leaves an empty token in place; the token itself stays.
     */
    public final void removeLastCharacter() {
        if (tokenFromEnd(0).length() > 0) {
            set(size() - 1, tokenFromEnd(0).substring(0, tokenFromEnd(0).length() - 1));
        }
    }

    /**
     * True for a missing or empty token. Otherwise true when the first character, or the second if
     * the token is longer than one and starts with "-", is in the list below: "-(" and "-" give
     * true, "-5" gives false.
     */
    public final boolean isEmptyOrOperatorAt(int i) {
        boolean z = true;
        String tokenFromEnd = tokenFromEnd(i);
        if (tokenFromEnd != null && tokenFromEnd.length() > 0) {
            char first = tokenFromEnd.charAt(0);
            // a leading minus sign is skipped
            if (tokenFromEnd.length() > 1 && first == '-') {
                first = tokenFromEnd.charAt(1);
            }
            if (first == '√' || first == 's' || first == 'c' || first == 't' || first == 'n' || first == 'l' || first == '(' || first == '/' || first == '*' || first == '-' || first == '+' || first == '^') {
                return true;
            }
        }
        if (!tokenFromEnd.equals("")) {
            z = false;
        }
        return z;
    }

    public final void removeLastToken() {
        if (size() > 0) {
            remove(size() - 1);
        }
    }

    public final char lastChar() {
        String tokenFromEnd = tokenFromEnd(0);
        return tokenFromEnd.length() > 0 ? tokenFromEnd.charAt(tokenFromEnd.length() - 1) : ' ';
    }

    /**
     * True when the list ends in a number or in a token starting with π, e, ")" or "!", a value
     * that a following value is multiplied with.
     */
    public final boolean endsOperand() {
        String tokenFromEnd = tokenFromEnd(0);
        return (tokenFromEnd == null || tokenFromEnd.length() <= 0 || (!isNumber() && tokenFromEnd.charAt(0) != 'π' && tokenFromEnd.charAt(0) != 'e' && tokenFromEnd.charAt(0) != ')' && tokenFromEnd.charAt(0) != '!')) ? false : true;
    }

    public final boolean isBinaryOperator() {
        String tokenFromEnd = tokenFromEnd(0);
        return tokenFromEnd != null && tokenFromEnd.length() == 1 && (tokenFromEnd.charAt(0) == '/' || tokenFromEnd.charAt(0) == '*' || tokenFromEnd.charAt(0) == '-' || tokenFromEnd.charAt(0) == '+' || tokenFromEnd.charAt(0) == '^');
    }

    public final boolean isNumber() {
        String tokenFromEnd = tokenFromEnd(0);
        // "-" counts as a number only in sign position. In ["5","-"] it follows "5" and is false.
        // In ["*","-"], or at the start, it is true, and "-3" there is true as well.
        return tokenFromEnd != null && tokenFromEnd.length() > 0 && (Character.isDigit(tokenFromEnd.charAt(0)) || (tokenFromEnd.charAt(0) == '-' && isEmptyOrOperatorAt(1) && (tokenFromEnd.length() == 1 || Character.isDigit(tokenFromEnd.charAt(1)))));
    }
}
