/*
 * Gson fills token from either the "token" or the "drm_token" JSON key.
 */
package com.uc.android.model

import com.google.gson.annotations.SerializedName

data class DrmToken(
    @field:SerializedName(value = "token", alternate = ["drm_token"])
    val token: String
)
