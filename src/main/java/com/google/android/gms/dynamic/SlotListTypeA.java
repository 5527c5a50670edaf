/*
 * Gson type token for ArrayList<ShortcutData>, used when parsing soft key slots.
 */
package com.google.android.gms.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class SlotListTypeA extends TypeToken<ArrayList<ShortcutData>> {
    
}
