package unnamed

/**
 * Represents an instance of a day of the week.
 *
 * @property abbreviation The three-letter English abbreviation of the day of the week.
 */
public enum class Weekday(private val abbreviation: String) {
    MONDAY("Mon"),
    TUESDAY("Tue"),
    WEDNESDAY("Wed"),
    THURSDAY("Thu"),
    FRIDAY("Fri"),
    SATURDAY("Sat"),
    SUNDAY("Sun");

    companion object {
        /**
         * Returns a [Weekday] for the given ordinal.
         */
        fun fromOrdinal(ordinal: Int): Weekday {
            // Ordinal 0 is MONDAY. Values outside 0..6 throw ArrayIndexOutOfBoundsException.
            return values()[ordinal]
        }
    }
}
