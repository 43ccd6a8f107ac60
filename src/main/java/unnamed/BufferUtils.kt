package unnamed

internal val HEX_DIGITS =
  "0123456789abcdef".toByteArray()

/**
 * newline is the index of '\n'; a preceding '\r' is dropped too. For "ab\r\n" with newline 3, it
 * returns "ab" and skips 2 bytes.
 */
internal fun Buffer.readUtf8Line(newline: Long): String {
  return if (newline > 0 && this[newline - 1L] == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readUtf8(newline - 1L)
    skip(2L)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = readUtf8(newline)
    skip(1L)
    result
  }
}

/**
 * Returns the matched option index, the longest matched prefix option, or -1 on no match; -2 when
 * selectTruncated and the buffer ends mid-option.
 */
internal fun Buffer.select(
  options: Options,
  selectTruncated: Boolean = false,
): Int {
  // Empty buffer: -1, or -2 when truncation is reported.
  val head = head ?: return if (!selectTruncated) -1 else -2

  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var trieIndex = 0

  var prefixIndex = -1

  navigateTrie@ while (true) {
    // Each node holds a count (negative: scan that many bytes; otherwise: number of choices), then
    // a prefix option index or -1.
    val scanOrSelect = trie[trieIndex++]
    val possiblePrefixIndex = trie[trieIndex++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    val nextStep: Int

    if (s == null) {
      break@navigateTrie
    } else if (scanOrSelect < 0) {
      // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
      val scanByteCount = -1 * scanOrSelect
      val trieLimit = trieIndex + scanByteCount
      while (true) {
        val byte = data[pos++].toInt() and 0xff
        if (byte != trie[trieIndex++]) return prefixIndex // Fast path: no match.
        val scanComplete = (trieIndex == trieLimit)

        if (pos == limit) {
          s = s!!.next
          pos = s!!.pos
          limit = s.limit
          data = s.data
          // Segments are circular, so reaching head again means every byte was consumed.
          if (s === head) {
            if (!scanComplete) break@navigateTrie // We were exhausted before we could select any option.
            s = null // No more segments; the next trie node is the last one.
          }
        }

        if (scanComplete) {
          nextStep = trie[trieIndex] // Fast exit: scan ended for an option.
          break
        }
      }
    } else {
      val selectChoiceCount = trieIndex + scanOrSelect
      val byte = data[pos++].toInt() and 0xff
      selectLoop@ while (true) {
        when {
          trieIndex == selectChoiceCount -> return prefixIndex // Fast path: no match.
          byte == trie[trieIndex] -> {
            nextStep = trie[trieIndex + scanOrSelect] // Fast exit: select ended for an option.
            if (pos == limit) {
              s = s!!.next
              pos = s!!.pos
              limit = s.limit
              data = s.data
              if (s === head) s = null
            }
            break@selectLoop
          }
          else -> trieIndex++
        }
      }
    }

    if (nextStep >= 0) return nextStep // Selection matched! Return it.
    // Negative steps are negated offsets of the next trie node.
    trieIndex = -nextStep // Continue at the trie node the step points to.
  }

  // The buffer ran out before any option was fully matched.
  return if (selectTruncated) -2 else prefixIndex
}
