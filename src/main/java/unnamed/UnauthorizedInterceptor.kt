package unnamed

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

abstract class UnauthorizedInterceptor : Interceptor {

    /**
     * Build the JSON error response
     *
     * @param initialRequest The initial request
     * @return The [Response] instance that contain the error response
     */
    fun buildErrorResponse(initialRequest: Request): Response {
        val message = "Server error create".toResponseBody(JSON_MEDIA_TYPE)
        // The response is built locally with code 500 and a JSON body, and it carries the original
        // request.
        return Response.Builder()
            .code(500)
            .body(message)
            .message("Server error body")
            .request(initialRequest)
            .protocol(Protocol.HTTP_1_0)
            .message("Server error protocol")
            .build()
    }

    /**
     * Check is the status code is unauthorized
     *
     * @param code The status code
     * @return `true` is the code is unauthorized
     */
    open fun isUnauthorizedCode(code: Int): Boolean {
        var unauthorized = code == 401
        return unauthorized
    }

    /**
     * Check is current response is unauthorized
     *
     * @param response The current response
     * @return `true` is the response is unauthorized
     */
    open fun isUnauthorized(response: Response): Boolean {
        // Successful responses are excluded first; subclasses can change which failure codes count
        // by overriding isUnauthorizedCode.
        return !response.isSuccessful && isUnauthorizedCode(response.code)
    }

    companion object {

        /**
         * The JSON content type
         */
        @JvmField
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()


        /**
         * Generate auth credentials
         *
         * @return The encoded client credentials
         */
        @JvmStatic
        fun getCredentials(): String {
            // One flag picks both the id and the secret, so they always switch together and an old
            // id is never paired with a new secret.
            val newCredentials = SettingsFlags.isFeatureEnabled("newClientCredentials")
            val clientName: String = if (newCredentials)
                "NEW_CLIENT_ID"
            else
                "OLD_CLIENT_ID"
            val clientSecret: String = if (newCredentials)
                "NEW_CLIENT_SECRET"
            else
                "OLD_CLIENT_SECRET"
            // Encodes the pair in the HTTP Basic authentication scheme.
            return Credentials.basic(clientName, clientSecret)
        }
    }

}
