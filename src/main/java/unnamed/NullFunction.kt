/*
 * A no-argument function that always returns null.
 */
package unnamed

object NullFunction : Function0<Nothing?> {
    override fun invoke(): Nothing? =
        null
}
