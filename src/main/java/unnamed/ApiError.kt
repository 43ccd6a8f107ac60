package unnamed

import com.google.gson.Gson
import com.uc.android.model.ErrorResponse
import okhttp3.ResponseBody

/**
 * A failed REST call: the HTTP status (or an app code such as 1, 2, 999), the server's error
 * code when it sent one, and a message.
 */
class ApiError(
    val code: Int,
    val error: String?,
    override val message: String?
) : Exception(message) {

    constructor(code: Int, message: String?) : this(code, null, message)

    fun isServerError(): Boolean = code >= 500

    /** The server refuses the login because the account has too many devices. */
    fun isDeviceManagementError(): Boolean = error?.contains("device", ignoreCase = true) == true

    companion object {
        const val UNKNOWN_CODE = -1

        @JvmStatic
        fun unknown(): ApiError = ApiError(UNKNOWN_CODE, "unknown_error", "Unknown error")

        /** Reads an [ErrorResponse] JSON body; an unreadable body gives the parsing error. */
        @JvmStatic
        fun fromErrorBody(body: ResponseBody?): ApiError {
            val parsed = try {
                body?.charStream()?.use { Gson().fromJson(it, ErrorResponse::class.java) }
            } catch (e: Exception) {
                null
            }
            return (parsed ?: ErrorResponse.createParsingError()).toError()
        }
    }
}
