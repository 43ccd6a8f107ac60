package unnamed

/**
 * What a playback request plays: a live channel, a catch-up event or a VOD asset.
 */
enum class PlaybackType {
    PLAY_LIVE,
    PLAY_CUTV,
    PLAY_VOD
}
