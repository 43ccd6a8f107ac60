/*
 * Parses strings in a given radix into Int or Long, returning null instead of throwing for empty,
 * sign-only, bad-digit or out-of-range input. Both parsers build the value as a negative number,
 * so the minimum value fits without overflow, and they flip the sign at the end.
 */
package unnamed

internal fun throwInvalidNumber(input: String): Nothing {
    throw NumberFormatException("Invalid number format: '$input'")
}


public fun String.toIntOrNull(): Int? = toIntOrNullRadix(radix = 10)

public fun String.toIntOrNullRadix(radix: Int): Int? {
    checkRadix(radix)

    val length: Int = this.length
    if (length == 0) return null

    var negative: Boolean = false
    // The negative bound is minus MAX_VALUE for positive results and MIN_VALUE for negative ones.
    var limit: Int = -Int.MAX_VALUE
    var index: Int = 0

    val firstChar = this[index]
    // Chars below '0' are treated as a possible sign, and only '+' or '-' is accepted.
    if (firstChar < '0') {
        index++
        if (length == 1) return null

        if (firstChar == '-') {
            negative = true
            limit = Int.MIN_VALUE
        } else if (firstChar != '+') return null
    }

    val separator: Int = limit / radix
    var result: Int = 0

    while (index < length) {
        val digit: Int = digitOf(this[index], radix)
        if (digit < 0) return null
        if (result < separator) return null // overflow

        result *= radix

        // This check catches overflow on the subtraction. For "2147483648", after 214748364 the
        // result is -2147483640 and limit plus 8 is -2147483639, so the method returns null.
        if (result < limit + digit) return null
        result -= digit
        index++
    }

    return if (negative) result else -result
}

public fun String.toLongOrNull(): Long? = toLongOrNullRadix(radix = 10)

public fun String.toLongOrNullRadix(radix: Int): Long? {
    checkRadix(radix)

    val length: Int = this.length
    if (length == 0) return null

    var negative: Boolean = false
    var limit: Long = -Long.MAX_VALUE
    var index: Int = 0

    val firstChar = this[index]
    if (firstChar < '0') {
        index++
        if (length == 1) return null

        if (firstChar == '-') {
            negative = true
            limit = Long.MIN_VALUE
        } else if (firstChar != '+') return null
    }

    val separator: Long = limit / radix
    var result: Long = 0

    while (index < length) {
        val digit: Int = digitOf(this[index], radix)
        if (digit < 0) return null
        if (result < separator) return null // overflow

        result *= radix

        // Applies the same two overflow checks as the Int version, with Long limits.
        if (result < limit + digit) return null
        result -= digit
        index++
    }

    return if (negative) result else -result
}
