/*
 * Returns the value for a key, deferring to a DefaultValueMap's default, otherwise throwing when
 * the key is absent.
 */
package unnamed

import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V>.getOrFail(key: K): V = when (this) {
    is DefaultValueMap<*, *> -> (this as DefaultValueMap<K, V>).getOrImplicitDefault(key)
    else -> {
        val value = this[key]
        // A null stored under a present key is returned, not treated as missing.
        if (value == null && !containsKey(key)) {
            throw NoSuchElementException("Key $key is missing in the map.")
        }
        value as V
    }
}
