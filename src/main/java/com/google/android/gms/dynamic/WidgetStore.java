package com.google.android.gms.dynamic;

import java.util.HashMap;

/**
 * containsKey answers only from this class's own HashMap, not from BaseMap.
 */
public final class WidgetStore<K, V> extends BaseMap<K, V> {

    private HashMap<K, BaseMap.Entry<K, V>> map = new HashMap<>();

    public final boolean containsKey(K key) {
        return this.map.containsKey(key);
    }
}
