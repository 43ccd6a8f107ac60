/*
 * Holds a log tag built by LogTags.tagWithPrefix from the name BatteryNotLowTracker.
 */
package unnamed

object BatteryNotLowTracker {
    val TAG: String = LogTags.tagWithPrefix("BatteryNotLowTracker")
}
