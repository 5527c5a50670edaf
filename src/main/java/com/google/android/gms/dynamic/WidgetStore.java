package com.google.android.gms.dynamic;

import android.arch.core.internal.SafeIterableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * containsKey answers only from this class's own HashMap, not from SafeIterableMap.
 */
public final class WidgetStore<K, V> extends SafeIterableMap<K, V> {

    private HashMap<K, Map.Entry<K, V>> map = new HashMap<>();

    public final boolean containsKey(K key) {
        return this.map.containsKey(key);
    }
}
