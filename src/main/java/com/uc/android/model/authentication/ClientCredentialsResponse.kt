/*
 * Holds a deserialized authentication response, with Gson mapping snake_case JSON keys onto
 * properties through @field:SerializedName. Properties without the annotation, such as scope, jti,
 * error, status, analytics and routing, take JSON keys of the same name.
 */
package com.uc.android.model.authentication

import com.uc.android.tvbeat.model.TvBeatAnalytics
import com.google.gson.annotations.SerializedName

/**
 * Token data and error details share one class, so every field is nullable. A caller tells a
 * successful response from a failed one by checking which fields came back non-null.
 */
data class ClientCredentialsResponse(

    @field:SerializedName("access_token")
    val accessToken: String?,
    @field:SerializedName("token_type")
    val tokenType: String?,
    @field:SerializedName("expires_in")
    val expiresIn: Long?,
    val scope: String?,
    @field:SerializedName("active_profile_id")
    val activeProfileId: Long?,
    @field:SerializedName("active_profile_is_default")
    val activeProfileIsDefault: Boolean?,
    val jti: String?,
    @field:SerializedName("refresh_token")
    val refreshToken: String?,
    @field:SerializedName("key_valid_to")
    val keyValidTo: String?,
    @field:SerializedName("key_valid_from")
    val keyValidFrom: String?,
    @field:SerializedName("device_id")
    val deviceId: String?,
    @field:SerializedName("stream_key")
    val streamKey: String?,
    @field:SerializedName("push_key")
    val pushKey: String?,
    @field:SerializedName("sp_id")
    val spId: String?,
    @field:SerializedName("stream_un")
    val streamUn: String?,
    val error: String?,
    @field:SerializedName("error_description")
    val errorDescription: String?,
    val status: Int?,

    @field:SerializedName("dr_test_url")
    val drTestUrl: String?,

    @field:SerializedName("dr_domain")
    val drDomain: String?,

    val analytics: TvBeatAnalytics?,

    val routing: RoutingCanaryModel?
)
