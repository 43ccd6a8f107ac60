/*
 * Holds quality options for each network type and turns the WIFI or CELLULAR list into a map from
 * option name to maxvbr text.
 */
package com.uc.android.model.videoquality

import java.util.HashMap

data class VideoQuality (

	val wifi: List<VideoQualityOption>,
	val cellular: List<VideoQualityOption>

) {
	private fun getOptionsListByType(videoQualityType: VideoQualityType)
		= if (videoQualityType == VideoQualityType.WIFI) wifi else cellular

	fun getMapByType(videoQualityType: VideoQualityType): HashMap<String, String> {


		val map = HashMap<String, String>()
		// Duplicate option names keep the value of the last entry.
		getOptionsListByType(videoQualityType).forEach { videoQualityOption ->
			map.put(videoQualityOption.option, videoQualityOption.maxvbr.toString())
		}

		return map
	}
}
