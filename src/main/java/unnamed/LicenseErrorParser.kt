package unnamed

import org.json.JSONObject

/**
 * Turns the licence server's error body ({"errorCode", "errorMessage"}) into the message shown to the
 * user: the localized text of the code, else the server's message.
 */
class LicenseErrorParser {
    fun parse(body: String?): String {
        val json = runCatching { JSONObject(body ?: "") }.getOrNull()
            ?: return StringResources.get("error_playback_general_title")
        val code = json.optString("errorCode")
        val message = json.optString("errorMessage")
        val localized = if (code.isNotEmpty()) StringResources.get("message_streaming_error_$code") else ""
        return localized.ifEmpty { message.ifEmpty { StringResources.get("error_playback_general_title") } }
    }
}
