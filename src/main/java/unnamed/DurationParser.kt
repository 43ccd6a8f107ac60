/*
 * Maps ISO-8601 duration unit letters and short unit names such as "ms" to DurationUnit values.
 * Any letter or name it does not know makes it throw IllegalArgumentException, so a caller gets
 * either a valid unit or an exception.
 */
package unnamed

open class DurationParser : DurationBase() {
    companion object {
        @JvmStatic
        fun parseIsoUnit(isoChar: Char, isTimeComponent: Boolean): DurationUnit {

                // Before the 'T' only 'D' is accepted, so an 'M' in the date part throws here
                // instead of meaning months. After 'T', 'M' means minutes.
                return if (!isTimeComponent) {
                if (isoChar == 'D') {
                    DurationUnit.DAYS
                } else {
                    throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $isoChar")
                }
            } else {

                when (isoChar) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $isoChar")
                }
            }



        }
        @JvmStatic
        fun fromShortName(shortName: String): DurationUnit {
            // Matching is exact and case-sensitive, so "MS" or " ms" throws.
            return when (shortName) {
                "ns" -> DurationUnit.NANOSECONDS
                "us" -> DurationUnit.MICROSECONDS
                "ms" -> DurationUnit.MILLISECONDS
                "s" -> DurationUnit.SECONDS
                "m" -> DurationUnit.MINUTES
                "h" -> DurationUnit.HOURS
                "d" -> DurationUnit.DAYS
                else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
            }
        }
    }
}
