/*
 * Top-level payload that Gson turns into JSON, with ClientInfo nested under CxClientInfo and a
 * token that may be null.
 */
package com.uc.android.player.drm.conax.models

import com.google.gson.annotations.SerializedName

data class ConaxData(
    @field:SerializedName("Version")
    val version: String,
    @field:SerializedName("CxAuthenticationDataToken")
    val cxAuthenticationDataToken: String?,
    @field:SerializedName("CxClientInfo")
    val cxClientInfo: ClientInfo,
)
