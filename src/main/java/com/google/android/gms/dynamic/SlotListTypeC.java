/*
 * Gson type token for ArrayList<ShortcutData>, used when parsing legacy slots.
 */
package com.google.android.gms.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class SlotListTypeC extends TypeToken<ArrayList<ShortcutData>> {
}
