/*
 * Serializes Int values by handing them straight to the encoder's int primitive and reading them
 * back from the decoder's, under a kotlin.Int primitive descriptor.
 */
package unnamed

object IntSerializer : ValueHolder<Int> {

    override val descriptor: SchemaDescriptor =
            PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)

    override fun deserialize(decoder: Decoder): Int  = decoder.decodeInt()

}
