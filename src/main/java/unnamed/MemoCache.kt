package unnamed

/**
 * Represents a memoization cache.
 *
 * @param K The minimal type of keys stored by this cache.
 * @param V The minimal type of values cached for the given keys.
 */
public interface MemoCache<in K, out V> {

    /**
     * Looks up the cache for [key] and returns the cached value;
     * otherwise, puts and returns the result of the [defaultValue] function.
     *
     * @return the result of the functional argument [defaultValue] for the given [key].
     */
    public fun getOrPut(key: K, defaultValue: () -> @UnsafeVariance V): V
}
