/*
 * Parses text into unsigned integers of 8, 16, 32 or 64 bits, in a given radix or in radix 10 by
 * default. The OrNull variants return null on any bad input, and the others pass the text to
 * numberFormatError. UByte and UShort are parsed as UInt and then checked against their maximum.
 * The UInt and ULong parsers accept one leading '+', reject any other sign, and check for overflow
 * both before the multiply and after the add.
 */
package unnamed

fun String.parseUByte(): UByte = parseUByteOrNull() ?: numberFormatError(this)

fun String.parseUByteOrNull(): UByte? = parseUByteOrNull(10)

fun String.parseUByteOrNull(radix: Int): UByte? {
    val parsed = parseUIntOrNull(radix) ?: return null
    val value = parsed.toInt()
    // The comparison is unsigned because a large UInt is negative as an Int; "256" parses as 256,
    // exceeds 255, and gives null.
    if (Integer.compareUnsigned(value, UByte.MAX_VALUE.toInt()) > 0) return null
    return value.toUByte()
}

fun String.parseUInt(): UInt = parseUIntOrNull() ?: numberFormatError(this)

fun String.parseUIntOrNull(): UInt? = parseUIntOrNull(10)

fun String.parseUIntOrNull(radix: Int): UInt? {
    checkRadix(radix)
    val length = length
    // An empty string gives null.
    if (length == 0) return null

    var result = 0
    var start = 0

    val firstChar = this[start]
    // Signs sort below '0'. Only '+' followed by at least one more character passes, so "+" and
    // "-5" give null.
    if (firstChar < '0') {
        start++
        if (length == start || firstChar != '+')
            return null
    }

    // 0xFFFFFFFF / 36, the bound for the largest radix
    var limitBeforeMul = 119304647
    for (i in start until length) {
        val digit = digitOf(this[i], radix)
        if (digit < 0)
            return null
        // The bound for radix 36 suits every radix, so the exact per-radix bound is only computed
        // once result first passes it. For radix 10, "4294967296" reaches 429496729 before its
        // last digit, which passes the recomputed bound of 429496729.
        if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
            // Limit could be exceeded in the next iteration
            if (limitBeforeMul != 119304647)
                return null
            limitBeforeMul = Integer.divideUnsigned(-1, radix)
            if (Integer.compareUnsigned(result, limitBeforeMul) > 0)
                return null
        }

        val beforeTimes = result * radix
        result = beforeTimes + digit

        // A sum that wrapped is smaller than beforeTimes. In the trace above, 4294967290 + 6 wraps
        // to 0 and gives null, while "4294967295" fits exactly.
        if (Integer.compareUnsigned(result, beforeTimes) < 0)
            return null
    }
    return result.toUInt()
}


fun String.parseULong(): ULong = parseULongOrNull() ?: numberFormatError(this)

fun String.parseULongOrNull(): ULong? = parseULongOrNull(10)

fun String.parseULongOrNull(radix: Int): ULong? {
    checkRadix(radix)

    val length = length
    if (length == 0) return null

    var start = 0

    val firstChar = this[start]
    if (firstChar < '0') {
        start++
        if (length == start || firstChar != '+')
            return null
    }

    var result = 0L
    val radixLong = radix.toLong()
    // 0xFFFFFFFFFFFFFFFF / 36, the bound for the largest radix
    var limitBeforeMul = 512409557603043100L
    for (i in start until length) {
        val digit = digitOf(this[i], radix)
        if (digit < 0)
            return null
        if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
            // Limit could be exceeded in the next iteration
            if (limitBeforeMul != 512409557603043100L)
                return null
            // -1L read as unsigned is the largest 64-bit value, so this is the exact pre-multiply
            // bound for the radix.
            limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radixLong)
            if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0)
                return null
        }

        val beforeTimes = result * radixLong
        // digit is non-negative here, so the mask leaves its value unchanged as a Long.
        result = beforeTimes + (digit.toLong() and 0xffffffffL)

        if (java.lang.Long.compareUnsigned(result, beforeTimes) < 0)
            return null
    }
    return result.toULong()
}


fun String.parseUShort(): UShort = parseUShortOrNull() ?: numberFormatError(this)

fun String.parseUShortOrNull(): UShort? = parseUShortOrNull(10)

fun String.parseUShortOrNull(radix: Int): UShort? {
    val parsed = parseUIntOrNull(radix) ?: return null
    val value = parsed.toInt()
    // Values above 65535 give null; for example, "70000" parses as a UInt and is then rejected
    // here.
    if (Integer.compareUnsigned(value, UShort.MAX_VALUE.toInt()) > 0) return null
    return value.toUShort()
}
