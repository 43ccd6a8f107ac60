/*
 * Keeps Wi-Fi and cellular option lists and turns one list into an option-to-maxvbr string map.
 */
package com.uc.android.model.NewApi.videoquality

data class VideoQuality(val wifi: List<VideoQualityOption>, val cellular: List<VideoQualityOption>) {
    private fun getOptionsListByType(videoQualityType: VideoQualityType): List<VideoQualityOption> {
        // Any type other than WIFI, which is CELLULAR, selects the cellular list.
        return if (videoQualityType == VideoQualityType.WIFI) {
            wifi
        } else {
            cellular
        }
    }

    fun getMapByType(videoQualityType: VideoQualityType): HashMap<String, String> {
        val optionsList = getOptionsListByType(videoQualityType)
        val map = HashMap<String, String>()

        optionsList.forEach {
            // A repeated option name keeps the last value, e.g. ("hd",3000) then ("hd",5000) gives
            // "5000".
            map[it.option] = it.maxvbr.toString()
        }

        return map
    }
}
