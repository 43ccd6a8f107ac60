package unnamed

import com.google.gson.JsonElement

/**
 * Reads optional JSON values for the hand-written deserializers: a missing or JSON null value
 * gives null (strings) or false (booleans).
 */
object JsonValueReader {

    fun readString(element: JsonElement?): String? =
        if (element == null || element.isJsonNull) null else element.asString

    fun readBoolean(element: JsonElement?): Boolean =
        element != null && !element.isJsonNull && element.asBoolean
}
