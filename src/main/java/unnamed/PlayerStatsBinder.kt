/*
 * Copies one PlayerStats snapshot onto a PlayerStatsWidget. Each field is posted under its
 * PlayerMetric key, using the post method that matches the field's type: Int, Long, Float, String
 * or Boolean.
 */
package unnamed

import com.uc.android.player.stats.PlayerStatsWidget

object PlayerStatsBinder {

    @JvmStatic
    fun bind(playerStats: PlayerStats, playerStatsWidget: PlayerStatsWidget) {
        // Posts twenty metrics in this fixed order with no checks between them. A new metric needs
        // a PlayerMetric key and a line here that uses the post method for its type.
        playerStatsWidget.postIntProperty(PlayerMetric.DECLARED_BITRATE, playerStats.declaredBitrate)
        playerStatsWidget.postLongProperty(PlayerMetric.BANDWIDTH, playerStats.bandwidth)
        playerStatsWidget.postLongProperty(PlayerMetric.TOTAL_BYTES_LOADED, playerStats.totalBytesLoaded)
        // The buffer metrics come from the counts of rendered video and audio buffers.
        playerStatsWidget.postIntProperty(PlayerMetric.VIDEO_BUFFERS, playerStats.renderedVideoBuffers)
        playerStatsWidget.postIntProperty(PlayerMetric.AUDIO_BUFFERS, playerStats.renderedAudioBuffers)
        playerStatsWidget.postLongProperty(PlayerMetric.AV_LATENCY, playerStats.lastAVLatency)
        playerStatsWidget.postLongProperty(PlayerMetric.ZAP_TIME, playerStats.zapTime)
        playerStatsWidget.postStringProperty(PlayerMetric.STREAM_TYPE, playerStats.streamType)
        playerStatsWidget.postStringProperty(PlayerMetric.QUALITY, playerStats.quality)
        playerStatsWidget.postFloatProperty(PlayerMetric.FRAME_RATE, playerStats.frameRate)
        playerStatsWidget.postIntProperty(PlayerMetric.FRAME_DROPS, playerStats.frameDrops)
        playerStatsWidget.postStringProperty(PlayerMetric.CODEC, playerStats.codec)
        playerStatsWidget.postStringProperty(PlayerMetric.DECODER, playerStats.decoder)
        playerStatsWidget.postBooleanProperty(PlayerMetric.DRM, playerStats.drm)
        playerStatsWidget.postStringProperty(PlayerMetric.PLAYER_STATE, playerStats.playerState)
        playerStatsWidget.postStringProperty(PlayerMetric.RESOLUTION, playerStats.resolution)
        playerStatsWidget.postBooleanProperty(PlayerMetric.AA_CHANNEL, playerStats.aaChannel)
        playerStatsWidget.postStringProperty(PlayerMetric.PUBLISHING_POINT, playerStats.publishingPoint)
        playerStatsWidget.postStringProperty(PlayerMetric.ENCODING_MODE, playerStats.encodingMode)
        playerStatsWidget.postIntProperty(PlayerMetric.REQUESTED_BITRATE, playerStats.requestedBitrate)
    }

}
