/*
 * Accumulates longs into a growing array and returns a copy trimmed to the number of appended
 * values.
 */
package unnamed

internal class LongArrayBuilder(bufferWithData: LongArray) : PrimitiveArrayBuilder<LongArray>() {

    var buffer: LongArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Capacity grows to double the current size or to the required size, whichever is
            // larger: 4 slots needing 10 become 10, and 12 needing 13 become 24.
            buffer = buffer.copyOf((2 * buffer.size).coerceAtLeast(requiredCapacity))
        }
    }

    override fun build(): LongArray = buffer.copyOf(position())

    override fun position(): Int = size

    fun append(value: Long) {
        ensureCapacity()
        with(buffer) { this@LongArrayBuilder.size++; set(position() - 1, value) }
    }
}
