/*
 * Gson type token for ArrayList<EdgeItemData>, used when parsing primary edge items.
 */
package com.google.android.gms.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class EdgeItemListTypeA extends TypeToken<ArrayList<EdgeItemData>> {
}
