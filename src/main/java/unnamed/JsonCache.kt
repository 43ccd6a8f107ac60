/*
 * Keeps JSON objects in a process-wide concurrent map keyed by string. getJson returns null for
 * unknown keys, and putJson replaces any earlier value.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

object JsonCache {
    private val tokenCache: ConcurrentHashMap<String, JSONObject> = ConcurrentHashMap<String, JSONObject>()

    @JvmStatic
    fun getJson(accessToken: String): JSONObject? = tokenCache.get(accessToken)

    @JvmStatic
    fun putJson(key: String, value: JSONObject) {
        tokenCache.put(key, value)
    }
}
