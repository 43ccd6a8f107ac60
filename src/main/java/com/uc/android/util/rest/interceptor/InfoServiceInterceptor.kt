/*
 * Adds the bearer token and client headers to each outgoing request, and turns transport failures
 * into a locally built error response instead of an exception. Control runs from intercept through
 * buildRequest to chain.proceed, and the response then passes three checks in order. A 404 on a
 * profiles URL calls the AuthRequest error handler, an unauthorized response triggers a
 * synchronous token refresh and one retry, and the status code updates the passive-mode state held
 * in ProfileStorage. While ProfileStorage reports its passive deadline as running, requests are
 * not sent at all.
 */
package com.uc.android.util.rest.interceptor

import java.io.IOException
import java.net.SocketTimeoutException
import unnamed.ApiServiceLocator
import unnamed.AppSettings
import unnamed.AppState
import unnamed.AuthRequest
import unnamed.DeviceInfo
import okhttp3.Interceptor
import unnamed.LanguageCache
import unnamed.Logger4
import unnamed.NetworkUtil
import unnamed.ProfileStorage
import okhttp3.Request
import okhttp3.Response
import unnamed.ThemeHelper
import unnamed.UnauthorizedInterceptor
import unnamed.addRoutingHeader

class InfoServiceInterceptor : UnauthorizedInterceptor() {

    companion object {
        private const val TAG = "InfoServiceInterceptor"

        private const val URL_LP = "v2/lp"

        private const val URL_CHANNELS1 = "v2/channels"
        private const val URL_CHANNELS2 = "v3/channels"

        private const val URL_PROFILES = "v1/profiles"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val initialRequest = chain.request()
        val initialRequestUrl = initialRequest.url.toString()

        Logger4.log(TAG, "URL $initialRequestUrl")

        val response: Response = try {
            // While the passive deadline runs the network is skipped. Throwing an IOException here
            // sends the call down the same catch path, so the caller gets the error response.
            if (ProfileStorage.isWithinPassiveDeadline()) {
                throw PassiveModeIOException("Passive mode is on.")
            }

            chain.proceed(buildRequest(initialRequest, initialRequestUrl))
        } catch (e: IOException) {

            Logger4.log(TAG, e.message)

            Logger4.log(TAG, "Fake response 500 $initialRequestUrl")

            // A timeout enters passive mode only when passive mode is not already active and the
            // app is neither offline nor going offline. Any other IOException just yields the
            // error response.
            if (
                !ProfileStorage.isWithinPassiveDeadline() &&
                !AppSettings.isOfflineMode &&
                !AppSettings.isOfflineModeStarting()
            ) {

                if (e is SocketTimeoutException) {

                    Logger4.log(TAG, "PassiveMode: true | $initialRequestUrl")
                    ProfileStorage.enterPassiveMode()

                }
            }

            // Returning from inside the catch means the checks below never see a failed call.
            return buildErrorResponse(initialRequest)
        }

        val code = response.code

        // The AuthRequest error handler is called only if one is registered. The 404 response
        // itself still goes through the checks below.
        if (isProfilesUrl(initialRequestUrl) && code == 404) {
            val errorHandler = AuthRequest.getErrorHandler()
            errorHandler?.handle()
        }

        if (isUnauthorized(response)) {

            Logger4.log(TAG, "Unauthorized")

            val oAuthService = ApiServiceLocator().getOauthService()

            // On a successful refresh the first response is closed to release its connection
            // before the request is sent again. buildRequest reads the access token afresh, so the
            // retry carries the new token, and the retried response skips the passive-mode update.
            // If the refresh fails, the unauthorized response continues below.
            if (oAuthService.refreshSynchronously()) {

                response.close()

                return chain.proceed(buildRequest(initialRequest, initialRequestUrl))
            }
        }

        // The status code sets the mode: any code from 500 up, such as 503, enters passive mode,
        // while a lower code such as 200 or 401 ends a passive mode that is still flagged.
        if (!ProfileStorage.isWithinPassiveDeadline()) {

            val isInPassiveMode = code >= 500
            Logger4.log(
                TAG,
                "isInPassiveMode: " + isInPassiveMode + " url: " + response.request.url
            )
            if (isInPassiveMode) {
                ProfileStorage.enterPassiveMode()
            } else if (ProfileStorage.isPassiveMode()) {
                ProfileStorage.exitPassiveMode()
            }
        }

        return response
    }

    /**
     * header() replaces any existing value of the same name, so building the retry request does
     * not duplicate headers. A missing language code is sent as an empty value.
     */
    fun buildRequest(initialRequest: Request, initialRequestUrl: String): Request {
        val token = AppState.getAccessToken()

        val connectionType = NetworkUtil.getNetworkTypeName()
        val deviceNumber = DeviceInfo.getDeviceNumber()
        val languageCode = LanguageCache.getLanguageCode()
        val themeMode = ThemeHelper.logosMode

        //determine mode based on URL
        val logoMode = if (isExcludedUrl(initialRequestUrl)) "ALL" else themeMode

        val requestBuilder = initialRequest.newBuilder()

        requestBuilder
            .header("Authorization", "Bearer $token")
            .header("X-UCP-CONNECTION-TYPE", connectionType)
            .header("X-UCP-DNUMBER", deviceNumber)
            .header("X-UCP-LANGUAGE", languageCode ?: "")
            .header("X-UCP-THEME-MODE", logoMode)

        return requestBuilder.addRoutingHeader().build()
    }

    /**
     * Either API version may appear anywhere in the URL, so longer paths and query strings that
     * contain it also match.
     */
    fun isChannelsUrl(initialRequestUrl: String): Boolean {
        return initialRequestUrl.contains(URL_CHANNELS1) ||
                initialRequestUrl.contains(URL_CHANNELS2)
    }

    /**
     * Unlike the other checks, this needs the URL to end with v2/lp, so a trailing query string or
     * slash makes it false.
     */
    fun isLpUrl(initialRequestUrl: String): Boolean {
        return initialRequestUrl.endsWith(URL_LP)
    }

    fun isProfilesUrl(initialRequestUrl: String): Boolean {
        return initialRequestUrl.contains(URL_PROFILES)
    }

    // ALL mode for channels and LP urls, or whenever ThemeHelper reports a changed mode
    fun isExcludedUrl(initialRequestUrl: String): Boolean =
        isChannelsUrl(initialRequestUrl) || isLpUrl(initialRequestUrl) ||
        ThemeHelper.hasModeChanged()

    /**
     * Marks the short cut taken during passive mode, and is caught in intercept like any other
     * IOException.
     */
    inner class PassiveModeIOException(message: String) : IOException(message)
}
