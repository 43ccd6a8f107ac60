/*
 * Wraps a value and renders it as "Removed[value]" in toString.
 */
package unnamed

class Removed(val value: kotlinx.coroutines.internal.a) {
    override fun toString(): String = "Removed[$value]"
}
