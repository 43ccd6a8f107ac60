/*
 * Ties each connection type, Wi-Fi or cellular, to a ConfigStore profile file name.
 */
package com.uc.android.model.NewApi.videoquality

import unnamed.ConfigStore

enum class VideoQualityType(val fileName: ConfigStore.FileName) {
    WIFI(ConfigStore.FileName.WIFI_PROFILES),
    CELLULAR(ConfigStore.FileName.CELLULAR_PROFILES)
}
