/*
 * Closed set of profile variants, each wrapping an initial Profile3: unchanged, with a minimum
 * bitrate, or with both minimum and maximum bitrates.
 */
package unnamed

sealed class Profile2(private val profile: Profile3) {
    data class Constant(override val initialProfile: Profile3): Profile2(initialProfile)
    data class FilterMinimum(override val initialProfile: Profile3, val minBitrate: Int): Profile2(initialProfile)
    data class FilterBoth(override val initialProfile: Profile3, val minBitrate: Int, val maxBitrate: Int): Profile2(initialProfile)

    abstract val initialProfile: Profile3

}
