/*
 * Contract for writing values into an output format: serializers call the primitive encode
 * methods, and open a StructureEncoder for compound values through beginStructure or
 * beginCollection.
 */
package unnamed

interface Encoder {
    val serializersModule: SerializerModule

    /**
     * Ignores collectionSize by default, so formats needing the size up front must override this.
     */
    fun beginCollection(descriptor: SchemaDescriptor, collectionSize: Int): StructureEncoder =
        beginStructure(descriptor)

    fun beginStructure(descriptor: SchemaDescriptor): StructureEncoder

    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)

    fun encodeChar(value: Char)

    fun encodeDouble(value: Double)

    fun encodeEnum(descriptor: SchemaDescriptor, index: Int)

    fun encodeFloat(value: Float)

    fun encodeInline(descriptor: SchemaDescriptor): Encoder
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)

    fun encodeNotNullMark() {}

    fun encodeNull()

    fun encodeShort(value: Short)

    fun encodeString(value: String)

    fun <T> encodeSerializableValue(serializer: ValueSerializer<T>, value: T) {
        serializer.encode(this, value)
    }
}
