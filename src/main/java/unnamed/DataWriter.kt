/*
 * Write contract for chars, strings, names and longs; implementers choose the encoding.
 */
package unnamed

interface DataWriter {
    fun writeChar(char: Char)
    fun writeString(string: String)
    fun writeName(string: String)
    fun writeLong(long: Long)
}
