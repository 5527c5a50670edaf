/*
 * Writer that collects all text in an in-memory StringBuilder and returns it from toString. close
 * and flush do nothing, so writes still succeed after close.
 */
package com.google.android.gms.dynamic;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter extends Writer implements Serializable {
    private final StringBuilder buffer;

    public StringBuilderWriter() {
        this.buffer = new StringBuilder();
    }

    /**
     * The byte argument is ignored; this constructor only sets a starting capacity of 4
     * characters.
     */
    public StringBuilderWriter(byte unused) {
        this.buffer = new StringBuilder(4);
    }

    public final void close() {
    }

    public final void flush() {
    }

    public final String toString() {
        return this.buffer.toString();
    }

    public final void write(String str) {
        // A null string or array is skipped, while the append methods pass null on to
        // StringBuilder, which adds the text null.
        if (str != null) this.buffer.append(str);
    }

    public final void write(char[] cArr, int i, int i2) {
        if (cArr != null) this.buffer.append(cArr, i, i2);
    }

    public final Writer append(CharSequence charSequence) {
        this.buffer.append(charSequence);
        return this;
    }

    public final Writer append(CharSequence charSequence, int i, int i2) {
        this.buffer.append(charSequence, i, i2);
        return this;
    }

    public final Writer append(char c) {
        this.buffer.append(c);
        return this;
    }
}
