package com.uc.android.player

import unnamed.PropertyName

/**
 * Every parameter has a default, so absent fields fall back to zero, false or null and a
 * no-argument constructor exists.
 */
data class MandarinaInfo(
    val status: Int = 0,
    val code: Int = 0,
    val title: String? = null,
    val message: String? = null,
    @PropertyName("confirm_action")
    val confirmAction: String? = null,
    @PropertyName("cancel_action")
    val cancelAction: String? = null,

    @PropertyName("try_next_server")
    val tryNextServer: Boolean = false,
    @PropertyName("refresh_subscription_once_on_fail")
    val refreshSubscriptionOnceOnFail: Boolean = false,
    @PropertyName("retry_at")
    val retryAt: Long = 0L,


    val location: String? = null,
    val machine: String? = null,

    val source: String? = null,
    val target: String? = null,
    val ua: String? = null,
    val uri: String? = null
)
