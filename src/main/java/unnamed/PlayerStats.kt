/*
 * Mutable data class holding playback statistics. Most fields are nullable and default to null,
 * while frameDrops and lastAVLatency start at zero and encodingMode starts as "ABR".
 */
package unnamed

data class PlayerStats public constructor(
  var declaredBitrate: Int? = null,
  var bandwidth: Long? = null,
  var totalBytesLoaded: Long? = null,
  var renderedVideoBuffers: Int? = null,
  var renderedAudioBuffers: Int? = null,
  var zapTime: Long? = null,
  var streamType: String? = null,
  var quality: String? = null,
  var frameRate: Float? = null,
  var frameDrops: Int = 0,
  var codec: String? = null,
  var decoder: String? = null,
  var lastAVLatency: Long = 0,
  var drm: Boolean? = null,
  var playerState: String? = null,
  var resolution: String? = null,
  var aaChannel: Boolean? = null,

  var encodingMode: String = "ABR",

  var publishingPoint: String? = null,
  var requestedBitrate: Int? = null,
)
