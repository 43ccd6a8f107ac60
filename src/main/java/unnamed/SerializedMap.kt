/*
 * Externalizable wrapper that writes a map as a zero flag byte, an entry count and alternating key
 * and value objects. Reading rebuilds the map, and readResolve then returns the plain map instead
 * of the wrapper.
 */
package unnamed

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

class SerializedMap(
    @JvmField var map: Map<*, *>
) : Externalizable {

    /**
     * Externalizable needs a no-argument constructor. The f54.j() map here is replaced by
     * readExternal.
     */
    constructor() : this(f54.j())

    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        // A nonzero flag or a negative count is rejected before e54.d allocates anything.
        if (flags != 0) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }
        val size = input.readInt()
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }
        val tmpMap = e54.d<Any, Any?>(size)
        repeat(size) {
            val key = input.readObject()
            val value = input.readObject()
            tmpMap[key] = value
        }
        map = e54.b<Any?, Any?>(tmpMap)
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for (entry in map.entries) {
            output.writeObject(entry.key)
            output.writeObject(entry.value)
        }
    }

    companion object
}
