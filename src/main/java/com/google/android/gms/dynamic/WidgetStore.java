package com.google.android.gms.dynamic;

import android.arch.core.internal.SafeIterableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * containsKey answers only from this class's own HashMap, not from SafeIterableMap. putIfAbsent
 * and remove keep that map in step with the entries.
 */
public final class WidgetStore<K, V> extends SafeIterableMap<K, V> {

    private HashMap<K, Map.Entry<K, V>> map = new HashMap<>();

    public final boolean containsKey(K key) {
        return this.map.containsKey(key);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        V existing = super.putIfAbsent(key, value);
        if (existing == null) {
            this.map.put(key, get(key));
        }
        return existing;
    }

    @Override
    public V remove(K key) {
        this.map.remove(key);
        return super.remove(key);
    }
}
