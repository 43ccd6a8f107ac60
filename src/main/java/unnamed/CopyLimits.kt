/*
 * Exposes a copy size limit read from a system property, defaulting to 500 when the property is
 * not set.
 */
package unnamed

object CopyLimits {

    val maxCopySize: Int get() = MAX_COPY_SIZE

    /**
     * Computed once when the object initializes, so later reads of maxCopySize return this same
     * value.
     */
    private val MAX_COPY_SIZE: Int = SystemProperties.readIntProperty("max.copy.size", 500)
}
