/*
 * Process-wide flag that starts false; enable sets it true.
 */
package unnamed

object AppState2 {
    var enabled: Boolean = false
    @JvmStatic
    fun enable() { this.enabled = true }
    val TAG: String? = AppState2::class.java.canonicalName
}
