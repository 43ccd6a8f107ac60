/*
 * Serializer for Short that describes itself as primitive kotlin.Short and delegates straight to
 * the encoder's and decoder's short methods.
 */
package unnamed

internal object ShortSerializer : KSerializer<Short> {
    override val descriptor: SchemaDescriptor = PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT)

    override fun serialize(encoder: Encoder, value: Short) = encoder.encodeShort(value)

    override fun deserialize(decoder: Decoder): Short = decoder.decodeShort()
}
