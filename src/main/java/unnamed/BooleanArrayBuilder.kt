/*
 * Collects booleans into a growing buffer that starts from the given data, and hands out a copy
 * trimmed to the filled size.
 */
package unnamed

internal class BooleanArrayBuilder(
    bufferWithData: BooleanArray
) : PrimitiveArrayBuilder<BooleanArray>() {
    private var buffer: BooleanArray
    override var size: Int
        private set

    init {
        buffer     = bufferWithData
        size       = bufferWithData.size
        // Makes room for at least 10 entries even when the given data is shorter; size stays at
        // the data length.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val old = buffer
        if (old.size >= requiredCapacity)
            return

        // Growth at least doubles: 10 slots needing 11 become 20, so repeated appends rarely copy.
        val newCapacity = requiredCapacity.coerceAtLeast(old.size * 2)
        buffer = old.copyOf(newCapacity)
    }

    fun append(c: Boolean) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun toArray(): BooleanArray = buffer.copyOf(size)

 }
