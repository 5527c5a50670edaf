/*
 * Typed preference reads and writes that go through the app's ContentResolver: each call builds a
 * PreferenceProvider URI from the store name, the key and a type code. The codes are 2 for
 * strings, 3 for ints and 5 for floats, the same in the matching reader and writer. Readers query
 * the URI and take the "value" column of the first row; writers send an update carrying "key" and
 * "value". A null PrefStore makes every reader return its fallback and every writer do nothing.
 */
package com.google.android.gms.dynamic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tools.vietbm.peopledge.dpreference.PreferenceProvider;

public final class ctk {

    /**
     * Returns defValue when prefs is null, the cursor is null or it has no rows; for example,
     * reading an unset key with default 60 yields 60.
     */
    public static int a(PrefStore prefs, String key, int defValue) {
        if (prefs != null) {
            Context context = prefs.context;
            Uri prefUri = PreferenceProvider.buildUri(prefs.name, key, 3);
            Cursor prefCursor = context.getContentResolver().query(prefUri, null, null, null, null);
            if (prefCursor != null) {
                if (prefCursor.moveToFirst()) {
                    int newDef = prefCursor.getInt(prefCursor.getColumnIndex("value"));
                    defValue = newDef;
                }
            }
            // Closing happens after the row is read, whether or not one was found.
            CursorUtils.closeQuietly(prefCursor);
        }
        return defValue;
    }

    public static String b(PrefStore prefs, String key, String defValue) {
        if (prefs != null) {
            Context context = prefs.context;
            Uri prefUri = PreferenceProvider.buildUri(prefs.name, key, 2);
            Cursor prefCursor = context.getContentResolver().query(prefUri, null, null, null, null);
            if (prefCursor != null) {
                if (prefCursor.moveToFirst()) {
                    String newDef = prefCursor.getString(prefCursor.getColumnIndex("value"));
                    defValue = newDef;
                }
            }
            CursorUtils.closeQuietly(prefCursor);
        }
        return defValue;
    }

    /**
     * Unlike the other readers it takes no default: a missing value yields the fixed 0.2.
     */
    public static float a(PrefStore prefs, String key) {
        float defValue = 0.2f;
        if (prefs != null) {
            Context context = prefs.context;
            Uri prefUri = PreferenceProvider.buildUri(prefs.name, key, 5);
            Cursor prefCursor = context.getContentResolver().query(prefUri, null, null, null, null);
            if (prefCursor != null) {
                if (prefCursor.moveToFirst()) {
                    defValue = prefCursor.getFloat(prefCursor.getColumnIndex("value"));
                }
            }
            CursorUtils.closeQuietly(prefCursor);
        }
        return defValue;
    }

    /**
     * Any exception from the update is swallowed, so the caller cannot tell whether the value was
     * stored.
     */
    public static void a(PrefStore prefs, String key, float val) {
        if (prefs != null) {
            try {
                Context context = prefs.context;
                Uri prefUri = PreferenceProvider.buildUri(prefs.name, key, 5);
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", val);
                context.getContentResolver().update(prefUri, values, null, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses type code 3, the same as the int reader, so a(prefs, key, defValue) reads back what
     * this writes.
     */
    public static void b(PrefStore prefs, String key, int val) {
        if (prefs != null) {
            try {
                Context context = prefs.context;
                Uri prefUri = PreferenceProvider.buildUri(prefs.name, key, 3);
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", val);
                context.getContentResolver().update(prefUri, values, null, null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same pattern with type code 2, paired with b for reads.
     */
    public static void a(PrefStore prefs, String key, String val) {
        if (prefs != null) {
            try {
                Context context = prefs.context;
                Uri prefUri = PreferenceProvider.buildUri(prefs.name, key, 2);
                ContentValues values = new ContentValues();
                values.put("key", key);
                values.put("value", val);
                context.getContentResolver().update(prefUri, values, null, null);
            } catch (Exception e) {
            }
        }
    }
}
