/*
 * Wraps any nullable value and prints it inside Empty[...].
 */
package unnamed

class Empty(val locked: Any?) {
    override fun toString(): String {
        return "Empty[$locked]"
    }
}
