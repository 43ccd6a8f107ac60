package unnamed

object Clock {
    /**
     * Returns current UTC time
     * @see [java.lang.System.currentTimeMillis]
     */
    @JvmStatic
    fun now(): Long {
        // Wall-clock milliseconds since the epoch, which jump if the system clock is changed.
        return System.currentTimeMillis()
    }
}
