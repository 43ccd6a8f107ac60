package com.uc.android.model.guide

import unnamed.ProfileStorage

/**
 * Each channel type carries its ProfileStorage file name.
 */
enum class ChannelType(val fileName: ProfileStorage.StorageFile) {
    TV(ProfileStorage.StorageFile.TV_CHANNELS),
    RADIO(ProfileStorage.StorageFile.RADIO_CHANNELS)
}
