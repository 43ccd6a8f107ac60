/*
 * Adds a writability check and a whole-array write to ByteWriteChannel.
 */
package unnamed

val ByteWriteChannel.isWritable: Boolean get() = this.checkWritable(null)

suspend fun ByteWriteChannel.writeBytes(array: ByteArray) {
    writeRange(array, 0, array.size)
}
