/*
 * Gson type token for ArrayList<ShortcutData>, used when parsing secondary slots.
 */
package com.google.android.gms.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class SlotListTypeB extends TypeToken<ArrayList<ShortcutData>> {
    
}
