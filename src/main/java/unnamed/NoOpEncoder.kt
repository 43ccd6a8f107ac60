/*
 * A singleton encoder that accepts every primitive, string, null and enum value and discards it,
 * so encoding through it produces no output.
 */
package unnamed

object NoOpEncoder : AbstractEncoder() {
    /**
     * An empty module means no contextual or polymorphic serializers are registered here.
     */
    override val serializersModule: SerializersModule = EmptySerializersModule()

    override fun encodeByte(value: Byte) {}
    override fun encodeShort(value: Short) {}
    override fun encodeInt(value: Int) {}
    override fun encodeLong(value: Long) {}
    override fun encodeFloat(value: Float) {}
    override fun encodeDouble(value: Double) {}
    override fun encodeBoolean(value: Boolean) {}
    override fun encodeChar(value: Char) {}
    override fun encodeString(value: String) {}
    override fun encodeNull() {}
    override fun encodeEnum(enumDescriptor: SchemaDescriptor, index: Int) {}
}
