/*
 * Character helpers: strict decimal-digit parsing, an optional case-insensitive comparison and a
 * UTF-16 surrogate range test.
 */
package unnamed

object CharUtils : CharBase() {
    @JvmStatic
    fun toDecimalDigit(char: Char): Int {
        val digit = char.digitValue(10)

        when {
            // A negative result from digitValue means the char is not a base-10 digit, so it is
            // rejected with an exception.
            digit < 0 -> throw IllegalArgumentException("Char $char is not a decimal digit")

        }
        return digit
    }

    @JvmStatic
    fun equalsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean = false): Boolean {
        if (char1 == char2) {
            return true
        }

        when {
            !ignoreCase -> return false
        }

        // Upper-case forms are compared, then their lower-case forms, so pairs whose case mapping
        // is not one-to-one can still match.
        val upperCaseChar1 = char1.toUpperCase()
        val upperCaseChar12 = char2.toUpperCase()

        if (upperCaseChar1 != upperCaseChar12 && upperCaseChar1.toLowerCase() != upperCaseChar12.toLowerCase()) {
            return false
        }

        return true
    }

    @JvmStatic
    fun isSurrogate(char: Char) = char in Char.MIN_HIGH_SURROGATE..Char.MAX_LOW_SURROGATE
}
