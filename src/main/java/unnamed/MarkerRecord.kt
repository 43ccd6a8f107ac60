/*
 * Time interval whose duration is derived; containsTime includes startTime but excludes endTime,
 * so 100..200 contains 100, not 200.
 */
package unnamed

data class MarkerRecord(
        val startTime: Long,
        val endTime: Long
) {
    val duration : Long
        get() = endTime - startTime

    fun containsTime(progress: Long) : Boolean {
        return (progress in startTime until endTime)
    }
}
