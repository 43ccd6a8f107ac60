/*
 * Contract for objects that can produce a copy of themselves.
 */
package unnamed

interface Copyable {
    fun copy(): Copyable
}
