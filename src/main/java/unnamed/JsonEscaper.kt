package unnamed

object JsonEscaper {
    val ESCAPES: Array<String?>
    val ESCAPE_FLAGS: ByteArray

    init {
        val result = arrayOfNulls<String>(93)
        for (i in 0..31) {
            result[i] = ("\\u" + hexDigit(i shr 12) + hexDigit(i shr 8) + hexDigit(
                i shr 4
            )
                    + hexDigit(i))
        }

        result['"'.code] = "\\\""
        result['\\'.code] = "\\\\"
        result['\t'.code] = "\\t"
        result['\b'.code] = "\\b"
        result['\n'.code] = "\\n"
        result['\r'.code] = "\\r"
        result['\u000c'.code] = "\\f"
        ESCAPES = result
        val flags = ByteArray(93)
        var ch = 0
        while (ch < 32) {
            flags[ch] = 1
            ch++
        }
        flags['"'.code] = '"'.code.toByte()
        flags['\\'.code] = '\\'.code.toByte()
        flags['\t'.code] = 't'.code.toByte()
        flags['\b'.code] = 'b'.code.toByte()
        flags['\n'.code] = 'n'.code.toByte()
        flags['\r'.code] = 'r'.code.toByte()
        flags['\u000c'.code] = 'f'.code.toByte()
        ESCAPE_FLAGS = flags
    }

    /**
     * Maps the low four bits of i to a lowercase hex digit, so 10 gives 'a' and 15 gives 'f'.
     */
    private fun hexDigit(i: Int): Char {
        var hex = i and 0x0f
        hex = if (hex < 10) hex + '0'.code else hex - 10 + 'a'.code
        return hex.toChar()
    }

    /**
     * Copies each run of unescaped characters in a single append, with start marking the first
     * character not yet written.
     */
    fun StringBuilder.appendQuoted(value: String) {
        append('"')
        var start = 0
        var i = 0
        val length = value.length
        while (i < length) {
            val c = value[i]
            if (c.code < ESCAPES.size && ESCAPES[c.code] != null) {
                append(value, start, i)
                append(ESCAPES[c.code])
                start = i + 1
            }
            i++
        }

        // Start stays 0 only when no character was escaped, and in that case the whole value is
        // appended at once.
        if (start != 0) {
            append(value, start, value.length)
        } else {
            append(value)
        }
        append('"')
    }

    val escapeFlags: ByteArray
        get() = ESCAPE_FLAGS

    val escapes: Array<String?>
        get() = ESCAPES

    /**
     * Accepts "true" or "false" in any letter case and returns null for every other string.
     */
    fun String.parseBoolean(): Boolean? = when {
        this.equals("true", ignoreCase = true) -> true
        this.equals("false", ignoreCase = true) -> false
        else -> null
    }

}
