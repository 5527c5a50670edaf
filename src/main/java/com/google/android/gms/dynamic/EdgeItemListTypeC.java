/*
 * Gson type token for ArrayList<EdgeItemData>, used when parsing secondary edge items.
 */
package com.google.android.gms.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class EdgeItemListTypeC extends TypeToken<ArrayList<EdgeItemData>> {
}
