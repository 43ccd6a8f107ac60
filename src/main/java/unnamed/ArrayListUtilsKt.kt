/*
 * Treats two lists as the same when their sizes and comparisonKey results both match.
 */
package unnamed

fun <T> ArrayList<T>.isSameAs(other: ArrayList<T>): Boolean {
    val thisSize = size
    val otherSize = other.size

    return when {
        thisSize != otherSize -> false
        comparisonKey(this) != comparisonKey(other) -> false
        else -> true
    }
}
