/*
 * Shows a player-statistics overlay with one text field per PlayerMetric, each starting as "N/A".
 * Callers use the typed post methods, which turn the value into text, with null becoming "N/A".
 * View.post then queues the update onto the UI thread, where updateText sends it to the matching
 * field. Because of that queueing, the methods can be called from outside the UI thread.
 */
package com.uc.android.player.stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.PlayerMetric
import unnamed.PlayerStatsBinding

class PlayerStatsWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * This is assigned once in init. It is public, so outside code can reach the bound views
     * directly, but such writes skip post and must happen on the UI thread.
     */
    var binding: PlayerStatsBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this widget as its children.
        binding = PlayerStatsBinding.inflate(inflater, this, true);

        // Each field shows "N/A" until its first posted value arrives.
        with(binding) {
            aaChannel.text = "N/A"
            bandwidth.text = "N/A"
            declaredBitrate.text = "N/A"
            audioBuffers.text = "N/A"
            videoBuffers.text = "N/A"
            streamType.text = "N/A"
            zapTime.text = "N/A"
            quality.text = "N/A"
            frameRate.text = "N/A"
            frameDrops.text = "N/A"
            avLatency.text = "N/A"
            totalBytesLoaded.text = "N/A"
            codec.text = "N/A"
            decoder.text = "N/A"
            drm.text = "N/A"
            playerState.text = "N/A"
            resolution.text = "N/A"
            encodingMode.text = "N/A"
            publishingPoint.text = "N/A"
            requestedBitrate.text = "N/A"
        }
    }

    private fun updateText(property: PlayerMetric, value: String) {
        with(binding) {
            // This runs on the UI thread because every caller in this class reaches it through
            // post.
            when (property) {
                PlayerMetric.AUDIO_BUFFERS -> audioBuffers.text = value
                PlayerMetric.VIDEO_BUFFERS -> videoBuffers.text = value
                PlayerMetric.STREAM_TYPE -> streamType.text = value
                PlayerMetric.ZAP_TIME -> zapTime.text = value
                PlayerMetric.QUALITY -> quality.text = value
                PlayerMetric.FRAME_RATE -> frameRate.text = value
                PlayerMetric.FRAME_DROPS -> frameDrops.text = value
                PlayerMetric.AV_LATENCY -> avLatency.text = value
                PlayerMetric.BANDWIDTH -> bandwidth.text = value
                PlayerMetric.DECLARED_BITRATE -> declaredBitrate.text = value
                PlayerMetric.TOTAL_BYTES_LOADED -> totalBytesLoaded.text = value
                PlayerMetric.DECODER -> decoder.text = value
                PlayerMetric.CODEC -> codec.text = value
                PlayerMetric.DRM -> drm.text = value
                PlayerMetric.PLAYER_STATE -> playerState.text = value
                PlayerMetric.RESOLUTION -> resolution.text = value
                PlayerMetric.AA_CHANNEL -> aaChannel.text = value
                PlayerMetric.ENCODING_MODE -> encodingMode.text = value
                PlayerMetric.PUBLISHING_POINT -> publishingPoint.text = value
                PlayerMetric.REQUESTED_BITRATE -> requestedBitrate.text = value
            }
        }
    }

    /**
     * The Boolean from post, which is false when the update could not be queued, is returned to
     * the caller. For example, 25 shows as "25" and null shows as "N/A".
     */
    fun postIntProperty(property: PlayerMetric, value: Int?) =
        post { updateText(property, value?.toString() ?: "N/A") }

    /**
     * Floats use Kotlin's default toString, so 29.97f shows as "29.97" with no fixed number of
     * decimals.
     */
    fun postFloatProperty(property: PlayerMetric, value: Float?) =
        post { updateText(property, value?.toString() ?: "N/A") }

    fun postLongProperty(property: PlayerMetric, value: Long?) =
        post { updateText(property, value?.toString() ?: "N/A") }

    /**
     * Values show as the words "true" or "false".
     */
    fun postBooleanProperty(property: PlayerMetric, value: Boolean?) =
        post { updateText(property, value?.toString() ?: "N/A") }

    /**
     * Strings are shown unchanged, and only null is replaced with "N/A".
     */
    fun postStringProperty(property: PlayerMetric, value: String?) =
        post { updateText(property, value ?: "N/A") }

    companion object
}
