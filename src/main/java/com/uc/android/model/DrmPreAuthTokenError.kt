/*
 * Error details with a required status and an optional code and message.
 */
package com.uc.android.model

data class DrmPreAuthTokenError(
    val status: Int,
    val errorCode: Int?,
    val errorMessage: String?
)
