package unnamed

/**
 * The age rating as shown in info rows: a positive number becomes "PG-<rating>"; no rating, "0"
 * or a negative one gives "", and any other text is shown as it is.
 */
object AgeRatingFormatter {
    @JvmStatic
    fun format(ageRating: String?): String {
        if (ageRating.isNullOrBlank()) return ""
        val rating = ageRating.trim().toIntOrNull() ?: return ageRating.trim()
        return if (rating > 0) "PG-$rating" else ""
    }
}
