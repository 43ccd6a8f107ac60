package com.uc.android.model.guide

import unnamed.DeviceCapabilities

/**
 * Each channel type carries its DeviceCapabilities file name.
 */
enum class ChannelType(val fileName: DeviceCapabilities.FileName) {
    TV(DeviceCapabilities.FileName.TV_CHANNELS),
    RADIO(DeviceCapabilities.FileName.RADIO_CHANNELS)
}
