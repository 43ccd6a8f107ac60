/*
 * Converts lists of profile entries to and from JSON text through ItemParser.
 */
package unnamed

class ProfileJsonConverter {
    fun toJson2(value: List<ProfileEntry>): String {
        return ItemParser().toJson(value)
    }

    fun fromJson2(value: String): List<ProfileEntry> {
        return ItemParser().fromJson(
            value,
            ProfileListTypeToken().type
        ) as List<ProfileEntry>
    }

    /**
     * Subclassing keeps List<ProfileEntry> as the type that is passed to fromJson.
     */
    class ProfileListTypeToken : TypeToken<List<ProfileEntry>>()
}
