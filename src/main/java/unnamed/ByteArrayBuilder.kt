/*
 * Growable buffer of unsigned bytes. It starts out holding the given array, and each append adds
 * one byte after that content; build and toByteArray return a copy trimmed to the used length.
 */
package unnamed

internal class ByteArrayBuilder(bytes: UByteArray) : PrimitiveArrayBuilder() {

    private var buffer: UByteArray = bytes

    override var size: Int = bytes.size
        private set

    override fun build(): Any {
        return toByteArray()
    }

    init {
        // Runs after buffer and size are set, so any starting array shorter than 10 is regrown at
        // once.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val previous = buffer
        if (previous.size < requiredCapacity) {
            // Grows to at least double the current size, so a 10-byte buffer that needs 11 becomes
            // 20.
            buffer = previous.copyOf(
                requiredCapacity.coerceAtLeast(
                    previous.size * 2
                )
            )
        }
    }

    fun append(c: UByte) {
        ensureCapacity()
        buffer[size++] = c
    }

    fun toByteArray(): UByteArray {
        return buffer.copyOf(size)
    }
}
