package unnamed

/**
 * Returns the size of this iterable if it is known, or the specified [default] otherwise.
 */
internal fun <T> Iterable<T>.collectionSizeOrDefault(default: Int): Int =
    if (this is Collection<*>) this.size else default


/**
 * Returns the size of this iterable if it is known, or null otherwise.
 */
internal fun <T> Iterable<T>.collectionSizeOrNull(): Int? =
    if (this is Collection<*>) this.size else null


/**
 * Returns a single list of all elements from all collections in the given collection.
 */
public fun <T> Iterable<Iterable<T>>.flatten(): List<T> {
    // Copies elements in iteration order. An empty outer iterable, or only empty inner ones, gives
    // an empty list.
    val result = ArrayList<T>()
    for (element in this) {
        result.addAll(element)
    }
    return result
}
