/*
 * Decodes a JSON object as a map by walking twice as many positions as keys. Even positions yield
 * the key as a primitive and odd positions yield the value under it, with both mapping to
 * keys[index / 2].
 */
package unnamed

internal class JsonMapDecoder(json: JsonFormat, override val value: JsonObjectNode) :
    JsonObjectDecoder(json, value) {
    private val keys = value.keys.toList()
    private val elementCount = keys.size * 2
    private var position = -1

    override fun endStructure(descriptor: TypeDescriptor) {}

    // Even positions decode a key, odd positions the value stored under it
    override fun currentElement(tag: String): JsonNode {
        return if (position % 2 == 0) JsonNodes.primitive(tag) else value.getValue(tag)
    }

    /**
     * With keys a and b, elementCount is 4, so calls return 0, 1, 2, 3 and then -1.
     */
    override fun decodeElementIndex(descriptor: TypeDescriptor): Int {
        return if (position < elementCount - 1) {
            position++
            position
        } else {
            // no elements left
            -1
        }
    }

    override fun elementName(desc: TypeDescriptor, index: Int): String {
        return keys[index / 2]
    }
}
