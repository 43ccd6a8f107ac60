/*
 * Collects UShort values after the contents of the given storage, at least doubling the buffer
 * when it is too small; build returns a copy trimmed to the values held.
 */
package unnamed

/**
 * Builds a [UShortArray], growing its backing storage as needed.
 */
@OptIn(ExperimentalUnsignedTypes::class)
internal class ShortArrayBuilder2(storage: UShortArray) : GrowableArrayBuilder() {

    private var buffer: UShortArray = storage

    override var size: Int = buffer.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun build(): Any {
        return toShortArray()
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val buffer = buffer
        if (buffer.size < requiredCapacity) {
            // For example, empty storage grows to 10 slots in init, and 10 slots become 20 when 11
            // are needed.
            this.buffer =
                buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    fun append(c: UShort) {
        ensureCapacity()
        val buffer = buffer
        val index = size++
        buffer[index] = c
    }

    fun toShortArray(): UShortArray {
        return buffer.copyOf(size)
    }
}
