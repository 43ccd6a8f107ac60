/*
 * Holds a response decoded with Gson, carrying status and code, dialog text with confirm and
 * cancel actions, retry flags and location and request details. Every field has a default, so
 * absent keys leave zero, false or null.
 */
package com.uc.android.player

import com.google.gson.annotations.SerializedName

data class MandarinaInfo(
    val status: Int = 0,
    val code: Int = 0,
    val title: String? = null,
    val message: String? = null,
    @SerializedName("confirm_action")
    val confirmAction: String? = null,
    @SerializedName("cancel_action")
    val cancelAction: String? = null,

    @SerializedName("try_next_server")
    val tryNextServer: Boolean = false,
    @SerializedName("refresh_subscription_once_on_fail")
    val refreshSubscriptionOnceOnFail: Boolean = false,
    @SerializedName("retry_at")
    val retryAt: Long = 0L,


    val location: String? = null,
    val machine: String? = null,

    val source: String? = null,
    val target: String? = null,
    val ua: String? = null,
    val uri: String? = null
)
