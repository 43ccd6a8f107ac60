/*
 * Wraps a ShortArray as a collection of unsigned shorts, converting bit-for-bit on every read and
 * write, so 65535u is stored as -1 and read back unchanged.
 */
package unnamed

import java.util.NoSuchElementException

@JvmInline
value class UShortCollection constructor(
    private val storage: ShortArray
) : Collection<UShort> {
    constructor(size: Int) : this(ShortArray(size))

    operator fun get(index: Int): UShort = storage[index].toUShort()

    operator fun set(index: Int, value: UShort) {
        storage[index] = value.toShort()
    }

    override val size: Int
        get() = storage.size

    override fun contains(element: UShort): Boolean {
        return storage.contains(element.toShort())
    }

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // The cast allows runtime type checks, so a mixed collection with a non-UShort element
        // yields false instead of failing.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }

    override fun isEmpty(): Boolean = storage.size == 0

    override fun iterator(): Iterator<UShort> = UShortIterator(storage)

    /**
     * Printed as UShortArray regardless of the class name.
     */
    public override fun toString(): String = "UShortArray(storage=${storage.contentToString()})"

    private class UShortIterator(val storage: ShortArray)  : Iterator<UShort> {
        private var index = 0
        override fun hasNext(): Boolean = index < storage.size
        override fun next(): UShort {
            // Reports the offending index in the exception message.
            if (index >= storage.size) throw NoSuchElementException(index.toString())
            return storage[index++].toUShort()
        }
    }
}
