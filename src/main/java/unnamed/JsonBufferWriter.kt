/*
 * Builds JSON text in a growable char array taken from CharArrayPool, with position marking the
 * end of the text written so far. Names and numbers are copied as they are. writeString adds the
 * quotes and hands off to writeEscapedString at the first character that JsonEscaper flags. Every
 * write first reserves room, which may swap the buffer for a larger copy. toString reads the text
 * so far, and release gives the current buffer back to the pool.
 */
package unnamed

class JsonBufferWriter : DataWriter {
    var buffer = CharArrayPool.instance.obtain()
    var position = 0

    override fun writeChar(c: Char) {
        ensureCapacity(1)
        buffer[position] = c
        position++
    }

    override fun writeLong(l: Long) {
        writeName(l.toString())
    }

    override fun writeName(text: String) {
        val len = text.length
        if (len == 0) return
        ensureCapacity(len)
        text.toCharArray(buffer, position)
        position += len
    }

    override fun writeString(text: String) {
        // Ensure capacity for the two quotes.
        ensureCapacity(text.length + 2)

        val buffer = buffer
        var i = position
        buffer[i++] = '"'
        text.toCharArray(buffer, i)
        val limit = i + text.length

        // Switch to the escaping path at the first character that needs escaping.
        for (j in i until limit) {
            val c = buffer[j]
            // Characters whose code is at or above the table size are never escaped, and a flag of
            // zero means the character is copied unchanged.
            if (c.code < JsonEscaper.escapeFlags.size && JsonEscaper.escapeFlags[c.code] != 0.toByte()) {
                // j - i is the index in text of the first flagged character, so the prefix already
                // copied stays and escaping rewrites from that slot onward.
                writeEscapedString(j - i, j, text)
                return
            }
        }
        buffer[limit] = '"'
        position = limit + 1
    }

    fun writeEscapedString(
        prefixLength: Int,
        i: Int,
        unescapedValue: String
    ) {
        var j = i
        val n = unescapedValue.length
        for (k in prefixLength until n) {
            // Reserving two slots per character is enough room for either a plain character or a
            // backslash pair.
            reserve(j, 2 /* will write at least this many characters */)
            val c: Char = unescapedValue.get(k)
            if (c.code < JsonEscaper.escapeFlags.size) {
                val escape: Byte = JsonEscaper.escapeFlags[c.code]
                if (escape != 0.toByte()) {
                    // A flag of 1 selects a whole replacement string from escapes, while any other
                    // flag value is written after a backslash as the escape letter.
                    if (escape == 1.toByte()) {
                        val specialEscape: String = JsonEscaper.escapes[c.code]!!
                        val newLength: Int = specialEscape.length
                        reserve(j, newLength)
                        specialEscape.toCharArray(buffer, j)
                        j += newLength
                        position = j
                        continue
                    }
                    buffer[j] = '\\'
                    buffer[j + 1] = escape.toChar()
                    j += 2
                    position = j
                    continue
                }
            }
            buffer[j] = c
            j++
        }

        // Ensure capacity for the terminating quote.
        reserve(j, 1)
        buffer[j] = '"'
        j++
        position = j
    }

    fun ensureCapacity(additional: Int) {
        reserve(position, additional)
    }

    fun reserve(oldSize: Int, newSize: Int): Int {
        val requiredSize = oldSize + newSize
        // Growth happens even when the size equals the requirement. For example, position 10 plus
        // 4 characters with size 14 grows the buffer to max(14, 20) = 20.
        if (buffer.size <= requiredSize) {
            // Grow to the required size or twice the old size, whichever is larger.
            buffer = buffer.copyOf(maxOf(requiredSize, oldSize * 2))
        }
        return oldSize
    }

    fun release() {
        // The buffer returned may be a grown copy rather than the array first obtained from the
        // pool.
        CharArrayPool.instance.release(buffer)
    }

    override fun toString(): String {
        return String(buffer, 0, position)
    }

}
