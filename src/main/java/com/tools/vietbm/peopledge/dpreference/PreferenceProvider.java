package com.tools.vietbm.peopledge.dpreference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * Serves the app's SharedPreferences files to every process through one content URI:
 * content://AUTHORITY/{pref file}/{key}/{type}, type 2 string, 3 int, 5 float.
 */
public class PreferenceProvider extends ContentProvider {
    public static final String AUTHORITY = "com.tools.vietbm.peopledge.dpreference";
    private static final int TYPE_STRING = 2;
    private static final int TYPE_INT = 3;
    private static final int TYPE_FLOAT = 5;

    public static Uri buildUri(String prefName, String key, int type) {
        return Uri.parse("content://" + AUTHORITY + "/" + prefName + "/" + key + "/" + type);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences prefs(Uri uri) {
        return getContext().getSharedPreferences(uri.getPathSegments().get(0), Context.MODE_PRIVATE);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        SharedPreferences prefs = prefs(uri);
        String key = path.get(1);
        if (!prefs.contains(key)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        switch (Integer.parseInt(path.get(2))) {
            case TYPE_INT:
                cursor.addRow(new Object[]{prefs.getInt(key, 0)});
                break;
            case TYPE_FLOAT:
                cursor.addRow(new Object[]{prefs.getFloat(key, 0f)});
                break;
            default:
                cursor.addRow(new Object[]{prefs.getString(key, null)});
                break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SharedPreferences.Editor editor = prefs(uri).edit();
        String key = values.getAsString("key");
        switch (Integer.parseInt(uri.getPathSegments().get(2))) {
            case TYPE_INT:
                editor.putInt(key, values.getAsInteger("value"));
                break;
            case TYPE_FLOAT:
                editor.putFloat(key, values.getAsFloat("value"));
                break;
            default:
                editor.putString(key, values.getAsString("value"));
                break;
        }
        editor.apply();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
