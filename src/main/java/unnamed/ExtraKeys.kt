package unnamed

/**
 * Intent extra keys shared between screens.
 */
enum class ExtraKeys(val value: String) {
    /** The page a player was opened from (a [PageType] value). */
    ORIGIN_LOCATION("origin_location")
}
