/*
 * Pairs an authorization type with credentials. isEmpty is true if either is null, empty or
 * whitespace-only.
 */
package com.uc.android.tvbeat.model

data class TvBeatAuthorization(
    val type: String?,
    val credentials: String?
) {
    fun isEmpty(): Boolean {
        if (type.isNullOrBlank() || credentials.isNullOrBlank()) {
            return true
        }
        return false
    }
}
