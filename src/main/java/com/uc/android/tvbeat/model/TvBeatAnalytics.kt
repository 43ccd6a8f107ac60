/*
 * Holds an analytics endpoint and authorization. isEmpty is true when the endpoint is blank or the
 * authorization is null or itself empty.
 */
package com.uc.android.tvbeat.model

data class TvBeatAnalytics(
        val endpoint: String?,
        val authorization: TvBeatAuthorization?
) {
    fun isEmpty(): Boolean {
        if (endpoint.isNullOrBlank() || authorization == null || authorization.isEmpty()) {
            return true
        }
        return false
    }
}
