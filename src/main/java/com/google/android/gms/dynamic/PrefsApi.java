/*
 * Key-value preference contract with typed getters and setters for boolean, float, int, long and
 * String, plus contains and remove. Only getString takes a second String argument besides the key.
 */
package com.google.android.gms.dynamic;

public interface PrefsApi
{
    boolean contains(final String p0);

    boolean getBoolean(final String p0);

    float getFloat(final String p0);

    int getInt(final String p0);

    long getLong(final String p0);

    String getString(final String p0, final String p1);

    void putBoolean(final String p0, final boolean p1);

    void putFloat(final String p0, final float p1);

    void putInt(final String p0, final int p1);

    void putLong(final String p0, final long p1);

    void putString(final String p0, final String p1);

    void remove(final String p0);
}
