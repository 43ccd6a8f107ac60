/*
 * Keeps a growable short buffer and hands out a copy trimmed to the stored length.
 */
package unnamed

class ShortArrayBuilder(bufferWithData: ShortArray): pk5<ShortArray>() {

    private var buffer: ShortArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        // Guarantees room for at least 10 elements, e.g. a 3-element input grows to capacity 10
        // while size stays 3.
        b(10)
    }

    override fun b(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Either doubles or jumps to the request, e.g. capacity 4 asked for 10 gives 10, asked
            // for 5 gives 8.
            val newSize = kotlin.math.max(requiredCapacity, 2 * buffer.size)
            val newData = buffer.copyOf(newSize)
            buffer = newData
        }
    }

    override fun d(): Int = size

    fun append(c: Short) {
        b()
        buffer[size++] = c
    }

    /**
     * Copies only the first size elements, dropping unused capacity.
     */
    override fun a(): ShortArray = buffer.copyOf(d())

}
