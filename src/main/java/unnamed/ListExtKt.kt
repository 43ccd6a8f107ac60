package unnamed

import java.util.Collections

/**
 * Reverse a mutable list
 */
fun <T> MutableList<T>.reverse() {
    // Reverses in place; the list's iterator must support set.
    Collections.reverse(this)
}
