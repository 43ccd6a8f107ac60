/*
 * A sealed base with a mutable enabled flag that starts as false; TypedHolder adds a nullable
 * config.
 */
package unnamed

sealed class Flaggable {
    var enabled = false

    class TypedHolder : Flaggable() {
        var config: Settings2? = null
    }
}
