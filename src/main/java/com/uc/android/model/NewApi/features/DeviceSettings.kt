/*
 * Wraps a map from string keys to boolean feature flags.
 */
package com.uc.android.model.NewApi.features

import java.util.HashMap

data class DeviceSettings(val features: HashMap<String, Boolean>) {}
