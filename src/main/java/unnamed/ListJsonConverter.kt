/*
 * Converts PlayerConfiguration lists to and from JSON with Gson; the TypeToken keeps the list's
 * element type for decoding.
 */
package unnamed

class ListJsonConverter {
    private class ListTypeToken : TypeToken<List<PlayerConfiguration>>()

    fun toJson3(value: List<PlayerConfiguration>): String = Gson().toJson(value)

    fun fromJson3(value: String): List<PlayerConfiguration> = Gson().fromJson(value, ListTypeToken().type)
}
