/*
 * Exposes a fixed timeout of 60 seconds, static to Java through JvmStatic.
 */
package unnamed

object DefaultTimeout {

    @JvmStatic
    val seconds: Int
        get() {
            return 60
        }
}
