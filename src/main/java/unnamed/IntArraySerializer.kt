/*
 * Serializes IntArray through the primitive-array base class, with Int's serializer for elements.
 * Reading appends each decoded int to a builder seeded from an array; writing emits elements by
 * index.
 */
package unnamed

/**
 * Serializer for [IntArray].
 */
internal object IntArraySerializer : PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(Int.serializer()) {

    override fun IntArray.collectionSize() = size

    override fun IntArray.toBuilder() = IntArrayBuilder(this)

    override fun empty() = IntArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    /**
     * Only the first size elements are written, even if content is longer.
     */
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        for (i in 0 until size) encoder.encodeIntElement(descriptor, i, content[i])
    }

}
