package unnamed

/** Kind of content a TvBeat event reports. */
enum class TvBeatEventType {
    CHANNEL_EVENT, VOD_EVENT, RADIO_EVENT
}
