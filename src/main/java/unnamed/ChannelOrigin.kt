package unnamed

/**
 * Screen a channel's playback was started from (intent extra "channel_origin"); the player goes
 * back to it when it closes.
 */
enum class ChannelOrigin {
    CHANNEL_EVENT,
    EVENT_DETAILS_GUIDE,
    NOW_ON_TV,
    NOW_ON_TV_HOME
}
