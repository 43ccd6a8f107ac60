/*
 * Turns the shared quality and mode settings into a Profile2 for playback. calculateBitrate maps
 * the quality to a maximum bitrate and picks the highest profile at or under it with
 * findProfileForLimit. It then wraps that profile according to the mode, using a priority from
 * getPriority, and logs the result before returning it.
 */
package unnamed

import cloud.united.mango.NoProfileAvailableForQualitySetting

class BitrateCalculator(
    private val qualityToProfileMapper: BitrateMapper,
    private val logger: PlayerLogger = DefaultLogger
) : BitrateCalculationStrategy {
    override fun calculateBitrate(
        playParameters: MandarinaPlayParameters,
        sharedPlayParameters: SharedPlayParameters
    ): Profile2 {
        val maxBitrate = qualityToProfileMapper.toBitrate(sharedPlayParameters.quality)
        // If every profile is above maxBitrate, this throws NoProfileAvailableForQualitySetting
        // and no Profile2 is built.
        val limit = findProfileForLimit(playParameters, maxBitrate)
        val priority = playParameters.getPriority()
        val profile: Profile2 = when (sharedPlayParameters.mode) {
            BitrateMode.ABR -> {
                when (sharedPlayParameters.quality) {
                    // HIGHEST passes only the limit and the priority; every other quality also
                    // passes the chosen profile's videoBitrate as a third value.
                    Quality.HIGHEST -> Profile2.FilterMinimum(limit, priority)
                    else -> Profile2.FilterBoth(limit, priority, limit.videoBitrate)
                }
            }

            BitrateMode.CBR -> Profile2.Constant(limit)
        }
        logger.debug("Calculated bitrate: $profile")
        return profile
    }

    companion object {
        /**
         * Finds the highest bitrate profile that does not exceed the bitrate limit
         * @param playParameters play parameters
         * @param bitrateLimit bitrate limit
         * @return the highest profile in terms of bitrate
         */
        fun findProfileForLimit(playParameters: MandarinaPlayParameters, bitrateLimit: Bitrate): Profile3 {
            // Sorting ascending by videoBitrate and taking the last match gives the largest
            // bitrate at or under the limit; with bitrates 800, 1500 and 3000 and a limit of 2000,
            // this yields the 1500 profile.
            return playParameters.profiles.profileList.sortedWith(
                ProfileBitrateComparator<Profile3>()
            )
                .lastOrNull { it.videoBitrate <= bitrateLimit.value }
                ?: throw NoProfileAvailableForQualitySetting(playParameters, bitrateLimit)
        }

        /**
         * Radio parameters get priority 0, and every other parameter kind gets 100.
         */
        fun MandarinaPlayParameters.getPriority(): Int = when (this) {
            is MandarinaPlayParameters.RadioMandarinaPlayParameters -> 0

            else -> 100
        }
    }


    class ProfileBitrateComparator<T> : Comparator<Profile3> {
        override fun compare(o1: Profile3, o2: Profile3): Int =
            compareValues(o1.videoBitrate, o2.videoBitrate)

    }
}
