package unnamed

/**
 * Screen a channel's playback was started from (intent extra "channel_origin"; also the event
 * details' tracking source); the player goes back to it when it closes.
 */
enum class ChannelOrigin {
    CHANNEL_EVENT,
    EVENT_DETAILS_GUIDE,
    EVENT_DETAILS_FAVORITE,
    NOW_ON_TV,
    NOW_ON_TV_HOME
}
