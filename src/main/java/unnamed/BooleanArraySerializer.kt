/*
 * Serializes BooleanArray values element by element through the PrimitiveArrayCodec base, using
 * the Boolean element serializer from BuiltinSerializers. Decoding appends each decoded element to
 * a BooleanArrayBuilder, and encoding writes the first i elements at their own indices under the
 * same descriptor.
 */
package unnamed

internal object BooleanArraySerializer : PrimitiveArrayCodec<Boolean, BooleanArray, BooleanArrayBuilder>(BuiltinSerializers.serializer(BooleanCompanion)) {
    override fun collectionSize(array: BooleanArray): Int = array.size
    override fun empty(): BooleanArray = BooleanArray(0)

    override fun readElement(
        decoder: CompositeDecoder,
        i: Int,
        builder: BooleanArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeBooleanElement(descriptor, i))
    }

    override fun toBuilder(array: BooleanArray): BooleanArrayBuilder = BooleanArrayBuilder(array)

    override fun writeContent(encoder: Encoder, content: BooleanArray, i: Int) {
        repeat(i) { index ->
            encoder.encodeBooleanElement(descriptor, index, content[index])
        }
    }
}
