/*
 * Serializes Float as a primitive float kind named kotlin.Float, delegating directly to the
 * encoder and decoder.
 */
package unnamed

public object FloatSerializer : ValueSerializer<Float> {
    override val descriptor: SerialDescriptor = PrimitiveClassDescriptor("kotlin.Float", PrimitiveKind.FLOAT)

    override fun encode(encoder: Encoder, value: Float) = encoder.encodeFloat(value)

    override fun decode(decoder: Decoder): Float = decoder.decodeFloat()
}
