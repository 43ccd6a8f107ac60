/*
 * Holds one pre-authorization token string, which is always non-null.
 */
package com.uc.android.model

data class DrmPreAuthToken(
    val preAuthToken: String
)
