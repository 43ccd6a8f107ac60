package com.uc.android.model.authentication

import com.uc.android.tvbeat.model.TvBeatAnalytics
import unnamed.ok6

/**
 * Success and failure share this type: token fields and error, errorDescription and status are all
 * nullable, so callers must check which set is filled.
 */
data class ClientCredentialsResponse(

    @field:ok6("access_token")
    val accessToken: String?,
    @field:ok6("token_type")
    val tokenType: String?,
    @field:ok6("expires_in")
    val expiresIn: Long?,
    val scope: String?,
    @field:ok6("active_profile_id")
    val activeProfileId: Long?,
    @field:ok6("active_profile_is_default")
    val activeProfileIsDefault: Boolean?,
    val jti: String?,
    @field:ok6("refresh_token")
    val refreshToken: String?,
    @field:ok6("key_valid_to")
    val keyValidTo: String?,
    @field:ok6("key_valid_from")
    val keyValidFrom: String?,
    @field:ok6("device_id")
    val deviceId: String?,
    @field:ok6("stream_key")
    val streamKey: String?,
    @field:ok6("push_key")
    val pushKey: String?,
    @field:ok6("sp_id")
    val spId: String?,
    @field:ok6("stream_un")
    val streamUn: String?,
    val error: String?,
    @field:ok6("error_description")
    val errorDescription: String?,
    val status: Int?,

    @field:ok6("dr_test_url")
    val drTestUrl: String?,

    @field:ok6("dr_domain")
    val drDomain: String?,

    val analytics: TvBeatAnalytics?,

    val routing: RoutingCanaryModel?
)
