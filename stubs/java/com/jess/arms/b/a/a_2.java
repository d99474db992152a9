// Stand-in for the MVP framework com.jess.arms: a key-value cache (obfuscated name of Cache).
package com.jess.arms.b.a;

public interface a_2<K, V> {
    /** The value for the key, or null. */
    V a(K key);

    /** Stores the value; returns the one it replaces, or null. */
    V a(K key, V value);

    /** Builds caches (obfuscated name of Cache.Factory). */
    interface a_3 {
        <K, V> a_2<K, V> a(int maxSize);
    }
}
