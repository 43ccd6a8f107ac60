/*
 * Converts between strings and UTF-8 bytes in both directions.
 */
package unnamed

fun String.toBytes(): ByteArray {
    return this.toByteArray(Charsets.UTF_8)
}

fun ByteArray.toStringFromBytes(): String {
    return String(this, Charsets.UTF_8)
}
