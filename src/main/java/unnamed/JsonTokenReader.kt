/*
 * Reads JSON tokens from an in-memory string through a shared position index into source, which
 * each reading method advances. A position of -1 marks a closed stream: hasNextValue and
 * nextTokenType treat it as end of input, while expect throws on it. Whitespace means space,
 * newline, carriage return and tab throughout. consumeNamedValue looks ahead by reading a key and
 * its value, then restores position, so it leaves the reader where it was.
 */
package unnamed

class JsonTokenReader(override val source: String) : JsonReader() {

    /*
     * Checks whether the input has more *significant* characters (json structural elements)
     * without consuming them
     */
    override val hasNextValue: Boolean
        get() {
            if (position == -1) {
                return false // Do not throw when stream is closed
            }
            while (position < source.length) {
                val ch = source[position]
                if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                    ++position
                    continue
                }
                // This returns on the first non-whitespace char without consuming it, so only the
                // skipped whitespace advances position.
                return isValueStart(ch)
            }
            return false
        }


    override fun checkPosition(afterEof: Int): Int {
        // An index at or past the end of source becomes -1, the closed marker.
        return if (afterEof >= source.length) -1 else afterEof
    }


    override fun skipWhitespace(): Int {
        if (position == -1) return position
        while (position < source.length) {
            val ch = source[position]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                ++position
            } else {
                break
            }
        }
        return position
    }


    override fun consumeComma(): Boolean {
        val next = skipWhitespace()
        // Returns false without consuming anything at end of input or when the stream is closed.
        if (next == source.length || next == -1) {
            return false
        }
        if (source[next] == ',') {
            position++ // consume comma
            return true
        }
        return false
    }

    override fun readString(): String {
        expect('"')
        val startPosition = position

        // Fast path: the next quote is taken as the end, and if a backslash lies before it, the
        // work is handed to unescape from the opening position, because that quote may be escaped.
        val foundPosition = source.indexOf('"', startPosition)
        if (foundPosition == -1) {
            fail(1)
        }
        for (i in startPosition until foundPosition) {
            if (source[i] == '\\') {
                // Slow path for non-trivial strings
                return unescape(source, position, i)
            }
        }

        // Moves past the closing quote, and the returned substring excludes both quotes.
        this.position = foundPosition + 1
        return source.substring(startPosition, foundPosition)
    }

    override fun consumeNamedValue(keyToMatch: String, isLenient: Boolean): String? {
        val snapshot = position
        try {
            var token = nextTokenType()
            // Any first token other than 6 means no match, so the method returns null.
            if (token != 6.toByte()) {
                return null
            }
            val key = if (isLenient) readString() else readUnquoted()
            if (key != keyToMatch) {
                return null
            }
            token = nextTokenType()
            if (token != 5.toByte()) {
                return null
            }

            /*
             * Check whether we are dealing with string or primitive (non-string) value
             * Main difference: string values are quoted
             */
            return if (isLenient) readUnquotedValue() else readUnquoted()
        } finally {
            // The finally block restores position on every exit, including the null returns and
            // exceptions, so the lookahead never consumes input.
            position = snapshot
        }
    }

    override fun nextTokenType(): Byte {
        val source = source
        do {
            val pos = position
            if (position == -1 || pos >= source.length) {
                // Token 10 is returned both at end of input and when the stream is closed.
                return 10
            }
            val c = source[position++]
            val token = charToByte(c)
            // Tokens mapped to 3 are skipped and the next char is read; any other token is
            // returned with its char already consumed.
            if (token != 3.toByte()) {
                return token
            }
        } while (true)
    }

    override fun expect(c: Char) {
        if (position == -1) {
            throwExpected(c)
        }
        val source = source
        while (position < source.length) {
            val ch = source[position++]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                continue
            }
            if (ch == c) {
                return
            }
            // The first non-whitespace char must equal c; it is consumed even when it does not
            // match.
            throwExpected(c)
        }
        throwExpected(c)
    }
}
