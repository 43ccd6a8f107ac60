/*
 * Serializes UShort as an inline Short with the same bits, so 65535 is written as -1 and read back
 * as 65535.
 */
package unnamed

object UShortSerializer : ValueSerializer<UShort> {
    override val descriptor: SchemaDescriptor =
        PrimitiveSerializers.unsupportedSerializer("kotlin.UShort", ShortCompanionObject.serializer())

    override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }

    override fun deserialize(decoder: Decoder): UShort {
        return decoder.decodeInline(descriptor).decodeShort().toUShort()
    }

}
