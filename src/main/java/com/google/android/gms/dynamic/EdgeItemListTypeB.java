/*
 * Gson type token for ArrayList<EdgeItemData>, used when parsing edge items under a caller-chosen
 * key.
 */
package com.google.android.gms.dynamic;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class EdgeItemListTypeB extends TypeToken<ArrayList<EdgeItemData>> {
}
