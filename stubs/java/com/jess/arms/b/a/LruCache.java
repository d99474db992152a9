// Stand-in for the MVP framework com.jess.arms: a cache that drops the least recently used entry beyond its size.
package com.jess.arms.b.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> implements a_2<K, V> {
    private final Map<K, V> map;

    public LruCache(final int maxSize) {
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    @Override
    public synchronized V a(K key) {
        return map.get(key);
    }

    @Override
    public synchronized V a(K key, V value) {
        return map.put(key, value);
    }
}
