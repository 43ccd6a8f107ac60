/*
 * Enumerates the player measurements by name, from buffer levels and bitrates to codec, DRM and
 * player state.
 */
package unnamed

enum class PlayerMetric {
    AUDIO_BUFFERS,
    VIDEO_BUFFERS,
    STREAM_TYPE,
    ZAP_TIME,
    QUALITY,
    FRAME_RATE,
    FRAME_DROPS,
    AV_LATENCY,
    BANDWIDTH,
    DECLARED_BITRATE,
    TOTAL_BYTES_LOADED,
    DECODER,
    CODEC,
    DRM,
    PLAYER_STATE,
    RESOLUTION,
    AA_CHANNEL,
    ENCODING_MODE,
    PUBLISHING_POINT,
    REQUESTED_BITRATE
}
