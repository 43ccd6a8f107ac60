package unnamed

/**
 * Represents a value with the index of it in the collection or a sequence it came from.
 *
 * @property index The index of [value] in the collection or a sequence this element came from.
 * @property value The value of the element.
 */
public data class IndexedValue<out T>(val index: Int, val value: T)
