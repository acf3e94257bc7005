/*
 * Builds the value that LoadingCache stores for a key it has not seen.
 */
package app.im;

public interface ValueLoader<K, V> {
    V load(K key);
}
