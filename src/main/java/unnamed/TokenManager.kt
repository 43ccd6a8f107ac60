/*
 * Refreshes access tokens through AuthApi and saves the returned credentials in AuthDataStore.
 * Asynchronous refreshes go through TokenRefreshCallback, which maps the outcome onto
 * AccessTokenCallback: success, failure, passive mode on transport failure or 5xx, expiry or
 * logout on 401, and a listener notice on a profile-invalid 403. refreshSynchronously runs the
 * same call on the calling thread and returns whether credentials were saved. The listener lives
 * in the companion, so every instance shares it.
 */
package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse
import com.uc.android.model.user.Pin

class TokenManager(private val oauthApi: AuthApi, private val authData: AuthDataStore) {

    /**
     * The default profileId comes from a new GuideViewModel on each call. A null or non-positive
     * id is sent as "DEFAULT": 42 becomes "42" and -1 becomes "DEFAULT".
     */
    private fun buildTokenCall(profileId: Long? = GuideViewModel().getProfileId(), shouldSendPin: Boolean = false): ApiCall<ClientCredentialsResponse> {
        var pid: String
        if (profileId != null && profileId > 0) {
            pid = profileId.toString()
        } else {
            pid = "DEFAULT"
        }

        var pinValue: String? = null
        if (shouldSendPin) {
            // The household PIN is read only when asked for; otherwise pin is sent as null.
            pinValue = Pin.getHouseholdPin()
        }

        return oauthApi.refreshToken(activeProfileId = getActiveProfileId(), profileId = pid, pin = pinValue)
    }

    private fun getActiveProfileId(): String? {
        val profileId = EonDataController.getDefaultStore().readString(AuthDataStore.KEY_ACTIVE_PROFILE_ID)
        var result: String? = null
        // An empty stored id is sent as null rather than as an empty string.
        if (profileId.length > 0) {
            result = profileId
        }
        return result
    }

    private fun isProfileInvalid(errorBody: CategoryResponse?): Boolean {
        return "auth_profile_invalid" == ParseUtil.parseError(errorBody).error
    }

    private fun logoutUser() {
        UcApplication.getInstance().logout()
    }

    private fun handleRefreshError(logoutUserOnRefreshTokenExpiration: Boolean, response: ApiResponse<ClientCredentialsResponse>, accessTokenCallback: AccessTokenCallback) {
        // A 401 means the refresh token expired; the flag chooses between logging out here and
        // letting the caller decide.
        if (response.code() == 401) {
            Logger4.log("TokenManager", "Refresh failed: code 401 - refresh token expired")
            if (logoutUserOnRefreshTokenExpiration) {
                logoutUser()
            } else {
                accessTokenCallback.onRefreshTokenExpired()
            }
        } else if (response.code() == 403 && isProfileInvalid(response.errorBody())) {
            // Only a 403 whose parsed error is auth_profile_invalid reaches the listener. If no
            // listener is registered, accessTokenCallback hears nothing, while other 403s fall
            // through to onFailure.
            listener?.onProfileInvalid()
        } else if (response.code() >= 500) {
            Logger4.log("TokenManager", "Refresh failed: code 500 - passive mode")
            accessTokenCallback.onPassiveMode()
        } else {
            Logger4.log("TokenManager", "Refresh failed: " + response)
            accessTokenCallback.onFailure()
        }
    }

    /**
     * This always returns false, so refreshSynchronously reports failure for every non-success
     * response, after logging out on 401 or notifying the listener.
     */
    private fun handleUnauthorized(response: ApiResponse<ClientCredentialsResponse>): Boolean {
        if (response.code() == 401) {
            logoutUser()
        } else if (response.code() == 403 && isProfileInvalid(response.errorBody())) {
            listener?.onProfileInvalid()
        }
        return false
    }

    fun refreshAccessToken(shouldSendPin: Boolean, accessTokenCallback: AccessTokenCallback) {
        // Passing -1 makes buildTokenCall send "DEFAULT", and an expired refresh token always logs
        // the user out.
        refreshAccessTokenForProfile(true, -1L, shouldSendPin, accessTokenCallback)
    }

    fun refreshAccessTokenSilently(logoutUserOnRefreshTokenExpiration: Boolean, accessTokenCallback: AccessTokenCallback) {
        // Uses the default profile id from GuideViewModel and sends no PIN.
        refreshAccessTokenForProfile(logoutUserOnRefreshTokenExpiration, accessTokenCallback = accessTokenCallback)
    }

    fun refreshAccessTokenForProfile(logoutUserOnRefreshTokenExpiration: Boolean = true, profileId: Long? = GuideViewModel().getProfileId(), shouldSendPin: Boolean = false, accessTokenCallback: AccessTokenCallback) {
        val tokenCall = buildTokenCall(profileId, shouldSendPin)
        tokenCall.enqueue(TokenRefreshCallback(accessTokenCallback, this, logoutUserOnRefreshTokenExpiration))
    }

    fun refreshSynchronously(): Boolean {
        try {
            val response = buildTokenCall().execute()
            val clientCredentialsResponse = response.body()
            // A successful response with no body is handled like an error response.
            if (!response.isSuccessful() || clientCredentialsResponse == null) {
                return handleUnauthorized(response)
            }
            authData.saveCredentials(clientCredentialsResponse)
            return true
        } catch (e: Exception) {
            Logger4.e(e)
            return false
        }
    }

    private class TokenRefreshCallback(private val callback: AccessTokenCallback, private val tokenManager: TokenManager, private val logoutUserOnRefreshTokenExpiration: Boolean) : ApiCallback<ClientCredentialsResponse> {

        /**
         * A transport failure with no HTTP response is reported as passive mode.
         */
        override fun onFailure(call: ApiCall<ClientCredentialsResponse>, t: Throwable) {
            callback.onPassiveMode()
        }

        override fun onResponse(call: ApiCall<ClientCredentialsResponse>, response: ApiResponse<ClientCredentialsResponse>) {
            if (response.isSuccessful()) {
                val body = response.body()
                if (body != null) {
                    tokenManager.authData.saveCredentials(body)
                    callback.onSuccess()
                } else {
                    callback.onFailure()
                }
            } else {
                tokenManager.handleRefreshError(logoutUserOnRefreshTokenExpiration, response, callback)
            }
        }
    }

    companion object {
        private var listener: ProfileInvalidListener? = null

        @JvmStatic
        fun registerListener(listener: ProfileInvalidListener?) {
            Companion.listener = listener
        }
    }
}
