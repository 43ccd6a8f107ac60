/*
 * Network types for video quality, each bound to a ProfileStorage.StorageFile through fileName.
 */
package com.uc.android.model.videoquality

import unnamed.ProfileStorage

enum class VideoQualityType(val fileName: ProfileStorage.StorageFile) {
	WIFI(ProfileStorage.StorageFile.WIFI_PROFILES),
	CELLULAR(ProfileStorage.StorageFile.CELLULAR_PROFILES)
}
