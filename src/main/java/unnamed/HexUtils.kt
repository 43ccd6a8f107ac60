/*
 * Provides hex digit conversions and a UTF-8 scanner. HEX_DIGITS maps 0 to 15 to lowercase digits,
 * and hexDigitValue reverses that for either case. utf8PrefixLength decodes the bytes in one pass,
 * counting UTF-16 chars until it reaches the requested number of code points or meets a rejected
 * one. writeRange copies a slice of a ByteString's data into a Buffer.
 */
package unnamed

internal val HEX_DIGITS =
  charArrayOf(
    '0',
    '1',
    '2',
    '3',
    '4',
    '5',
    '6',
    '7',
    '8',
    '9',
    'a',
    'b',
    'c',
    'd',
    'e',
    'f',
  )

/**
 * For example, 'C' gives 'C' - 'A' + 10 = 12.
 */
internal fun Char.hexDigitValue(): Int =
  when (this) {
    in '0'..'9' -> this - '0'
    in 'a'..'f' -> this - 'a' + 10
    in 'A'..'F' -> this - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
  }

/**
 * Returns the number of UTF-16 chars taken by the first [requestedCodePoints] code points of this
 * UTF-8 data, or -1 if a malformed sequence, a control character other than '\n' or '\r', or
 * U+FFFD is met before that.
 */
internal fun ByteArray.utf8PrefixLength(requestedCodePoints: Int): Int {
  var charCount = 0
  var codePointIndex = 0
  var index = 0
  while (index < size) {
    val b0 = this[index].toInt()
    // Malformed sequences decode to U+FFFD, which always ends the scan.
    var codePoint = 0xfffd
    var byteCount = 1
    when {
      b0 >= 0 -> codePoint = b0
      (b0 shr 5) == -2 -> {
        if (index + 1 < size) {
          val b1 = this[index + 1].toInt()
          if ((b1 and 0xc0) == 0x80) {
            // The xor with 0xf80 cancels the sign-extension and marker bits; for C3 A9 the result
            // is 0xE9.
            val decoded = b1 xor 0xf80 xor (b0 shl 6)
            // This rejects overlong forms; for example, C0 80 decodes to 0 and stays U+FFFD.
            if (decoded >= 0x80) {
              codePoint = decoded
              byteCount = 2
            }
          }
        }
      }
      (b0 shr 4) == -2 -> {
        if (index + 2 < size) {
          val b1 = this[index + 1].toInt()
          val b2 = this[index + 2].toInt()
          if ((b1 and 0xc0) == 0x80 && (b2 and 0xc0) == 0x80) {
            val decoded = b2 xor 0xfffe1f80.toInt() xor (b1 shl 6) xor (b0 shl 12)
            // Overlong three-byte forms and UTF-16 surrogate values are rejected.
            if (decoded >= 0x800 && decoded !in 0xd800..0xdfff) {
              codePoint = decoded
              byteCount = 3
            }
          }
        }
      }
      (b0 shr 3) == -2 -> {
        if (index + 3 < size) {
          val b1 = this[index + 1].toInt()
          val b2 = this[index + 2].toInt()
          val b3 = this[index + 3].toInt()
          if ((b1 and 0xc0) == 0x80 && (b2 and 0xc0) == 0x80 && (b3 and 0xc0) == 0x80) {
            val decoded = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
            // Only values 0x10000 to 0x10FFFF are accepted, which rejects overlong forms and
            // values past Unicode.
            if (decoded <= 0x10ffff && decoded !in 0xd800..0xdfff && decoded >= 0x10000) {
              codePoint = decoded
              byteCount = 4
            }
          }
        }
      }
    }

    // The count is checked before validation, so a bad sequence right after the requested prefix
    // does not give -1; requesting 0 returns 0.
    if (codePointIndex == requestedCodePoints) return charCount
    codePointIndex++
    if ((codePoint != '\n'.code && codePoint != '\r'.code &&
        (codePoint in 0..31 || codePoint in 127..159)) ||
      codePoint == 0xfffd
    ) {
      return -1
    }
    // Code points above 0xFFFF take a surrogate pair, so they count as 2 chars.
    charCount += if (codePoint < 0x10000) 1 else 2
    index += byteCount
  }
  // If the data ends first, the result is the char length of the whole array.
  return charCount
}

internal fun ByteString.writeRange(buffer: Buffer, pos: Int, length: Int) {
  buffer.write(data, pos, length)
}
