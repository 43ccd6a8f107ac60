package unnamed

/**
 * Parses the given [query] into its parameters
 *
 * @param query The query to parse
 * @param startIndex The query start index
 * @param limit Parse only [limit] query elements
 * @param decode `true` if encoded strings should be decoded
 * @return The parsed parameters
 */
fun parseQuery(query: String, startIndex: Int = 0, limit: Int = 1000, decode: Boolean = true): SubscriptionSource {
    val lastIndex = query.lastIndex
    // A start past the end, which includes an empty query, returns the default without building
    // anything.
    if (startIndex > lastIndex)
          return SubscriptionSource.Companion.getDefault()
    val builder =
          createQueryBuilder()
    parseQueryInto(builder, query, startIndex, limit, decode)
    return builder.build()
}

/**
 * Try to parse the query parameters into the [builder]
 *
 * @param builder The builder to update
 * @param query The source query to parse
 * @param startIndex The query start index
 * @param limit Parse only [limit] query elements
 * @param asciiOnly `true` if the parts should be decoded
 */
fun parseQueryInto(builder: QueryBuilder, query: String, startIndex: Int, limit: Int, asciiOnly: Boolean) {
    var nameIndex = startIndex
    val lastIndex = query.lastIndex
    var index = startIndex
    var count = 0
    var equalsIndex = -1
    while (index <= lastIndex) {
        // Checked before each character, so at most limit pairs are parsed and a limit of 0 parses
        // nothing.
        if (count == limit) return
        when (query[index]) {
            '=' -> {
                // Only the first '=' splits a pair, so "a=b=c" gives name "a" and value "b=c".
                if (equalsIndex == -1)
                    equalsIndex = index
            }

            '&' -> {
                // Each '&' closes a pair; empty segments such as in "a=1&&b=2" add nothing because
                // their trimmed name is empty.
                parseNameValuePair(builder, query, nameIndex, equalsIndex, index, asciiOnly)
                count++
                nameIndex = index + 1
                equalsIndex = -1
            }

        }
        index++
    }
    // Parses the text after the last '&', unless the limit was already reached there, as with
    // "a=1&" and limit 1.
    if (count != limit)
          parseNameValuePair(builder, query, nameIndex, equalsIndex, query.length, asciiOnly)
}

/**
 * Parses a single name=value query parameter pair
 *
 * @param builder The builder to update
 * @param query The source query
 * @param startIndex The start index
 * @param equalsIndex The index of the equals char
 * @param endIndex The pair end index
 * @param asciiOnly `true` if the parts should be decoded
 */
fun parseNameValuePair(builder: QueryBuilder, query: String, startIndex: Int, equalsIndex: Int, endIndex: Int, asciiOnly: Boolean) {
    // Values are decoded with '+' read as a space, names are decoded with the default
    fun buildString(query: String, index: Int, end: Int, ascii: Boolean, isValue: Boolean) = when {
        // When the flag is false, the parts are copied as they are, without decoding.
        !ascii -> query.substring(index, end)
        isValue -> query.decodeQueryComponent(index, end, true)
        else -> query.decodeQueryComponent(index, end)
    }
    // With no '=', the segment is a bare name and is appended with an empty value list, e.g.
    // "flag".
    if (equalsIndex == -1) {
        val keyStart = skipLeadingWhitespace(startIndex, endIndex, query)
        val keyEnd = skipTrailingWhitespace(keyStart, endIndex, query)
        if (keyEnd > keyStart)
            builder.appendAll(buildString(query, keyStart, keyEnd, asciiOnly, false), emptyList())
    } else {
        val keyStart = skipLeadingWhitespace(startIndex, equalsIndex, query)
        val keyEnd = skipTrailingWhitespace(keyStart, equalsIndex, query)
        // An empty name after trimming drops the whole pair, so "=x" adds nothing.
        if (keyEnd > keyStart) {
            val name = buildString(query, keyStart, keyEnd, asciiOnly, false)
            val valueStart = skipLeadingWhitespace(equalsIndex + 1, endIndex, query)
            val valueEnd = skipTrailingWhitespace(valueStart, endIndex, query)
            // The value may be empty, so "a=" gives name "a" with value "".
            builder.append(name, buildString(query, valueStart, valueEnd, asciiOnly, true))
        }
    }
}

/**
 * Returns the first index from [start] on, before [end], whose char is not whitespace
 */
fun skipLeadingWhitespace(start: Int, end: Int, query: CharSequence): Int {
    var result = start
    // Returns end when the whole range is whitespace.
    while (result < end && query[result].isWhitespace())
          ++result
    return result
}

/**
 * Returns the end index after dropping the trailing whitespace down to [start]
 */
fun skipTrailingWhitespace(start: Int, end: Int, text: CharSequence): Int {
    var endIndex = end
    // Never moves below start, so the result is never smaller than the start index passed in.
    while (endIndex > start && text[endIndex - 1].isWhitespace())
          --endIndex
    return endIndex
}
