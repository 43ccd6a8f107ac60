/*
 * Maps each channel kind to the ConfigStore file naming its list.
 */
package com.uc.android.model.NewApi.GuidePage

import unnamed.ConfigStore

enum class ChannelType(val fileName: ConfigStore.FileName) {
    TV(ConfigStore.FileName.TV_CHANNELS),
    RADIO(ConfigStore.FileName.RADIO_CHANNELS)
}
