/*
 * Holds fixed playback settings; DEFAULT has no source or policy, is disabled and has no fallback.
 */
package unnamed

class PlaybackOptions(val source: PlaybackSource?, val policy: PlaybackPolicy?, val enabled: Boolean, val fallback: Boolean = false) {

    companion object {
        @JvmStatic
        val DEFAULT: PlaybackOptions = PlaybackOptions(null, null, false)
    }
}
