/*
 * Maps each Quality level to a fixed Bitrate, from 7000 for HIGHEST down to 350 for LOW.
 */
package unnamed

internal class QualityBitrateMapper : BitrateMapper {
    override fun bitrateFor(quality: Quality): Bitrate {
        return when (quality) {
            Quality.HIGHEST -> Bitrate(7000L)
            Quality.HIGH -> Bitrate(3500L)
            Quality.MEDIUM -> Bitrate(1400L)
            Quality.LOW -> Bitrate(350L)
        }
    }
}
