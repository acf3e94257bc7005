/*
 * A map that fills itself: get returns the stored value for a key, or asks the loader for one and
 * stores it.
 */
package app.im;

import java.util.concurrent.ConcurrentHashMap;

public final class LoadingCache<K, V> {

    /**
     * Public so callers can remove entries directly, as removeMessageListener does.
     */
    public final ConcurrentHashMap<K, V> cache;
    public final ValueLoader<K, V> loader;

    public LoadingCache(ValueLoader<K, V> loader) {
        this.cache = new ConcurrentHashMap<>();
        this.loader = loader;
    }

    public final V get(K key) {
        ConcurrentHashMap<K, V> map = this.cache;
        V value = map.get(key);
        if (value == null) {
            value = loader.load(key);
            map.put(key, value);
        }
        return value;
    }
}
