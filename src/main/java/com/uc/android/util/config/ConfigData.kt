/*
 * Holds configuration flags. useTestBroker defaults to false when not given.
 */
package com.uc.android.util.config

data class ConfigData(
    val useTestBroker: Boolean = false
)
