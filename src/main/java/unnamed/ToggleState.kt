/*
 * Holds a mutable selection flag and a read-only availability flag.
 */
package unnamed

internal class ToggleState {
    private var enabled: Boolean = false

    var selected = false

    fun isAvailable(): Boolean = enabled
}
