/*
 * Request body value carrying only a channelId of type long.
 */
package com.uc.android.model

data class DrmPreAuthTokenRequestBody(
    val channelId: Long
)
