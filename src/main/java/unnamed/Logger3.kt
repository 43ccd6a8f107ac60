/*
 * A logging contract with four severity levels, each taking an optional throwable, plus a way to
 * derive a sub-tagged logger.
 */
package unnamed

interface Logger3 {
    fun debug(message: String, throwable: Throwable? = null)
    fun info(message: String, throwable: Throwable? = null)
    fun warn(message: String, throwable: Throwable? = null)
    fun error(message: String, throwable: Throwable? = null)
    fun withTag(subTag: String): Logger3
}
