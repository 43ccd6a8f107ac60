/*
 * Describes the device and DRM client, which Gson writes out under the capitalised keys given in
 * each field's SerializedName annotation.
 */
package com.uc.android.player.drm.conax.models

import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @field:SerializedName("DeviceType")
    val deviceType: String,
    @field:SerializedName("DrmClientType")
    val drmClientType: String,
    @field:SerializedName("DrmClientVersion")
    val drmClientVersion: String,
    @field:SerializedName("CxDeviceId")
    val cxDeviceId: String,
)
