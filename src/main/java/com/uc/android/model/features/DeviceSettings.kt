package com.uc.android.model.features

import java.util.HashMap

/**
 * Model to hold the user device settings
 *
 * @param features map of setting names to their flags
 */
data class DeviceSettings(
        val features: HashMap<String, Boolean>
)
