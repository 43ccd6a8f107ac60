/*
 * Collects chars into a growable array seeded with existing data; appends go after that data, and
 * a() copies out only the written part.
 */
package unnamed

internal class CharArrayBuilder(bufferWithData: CharArray) : PrimitiveArrayBuilder<CharArray>() {
    private var buffer: CharArray = bufferWithData
    private var position: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double: size 10 needing 11 becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun d(): Int = position

    fun append(c: Char) {
        ensureCapacity()
        buffer[position++] = c
    }

    override fun a(): CharArray {
        return buffer.copyOf(d())
    }
}
