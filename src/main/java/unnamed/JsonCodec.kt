/*
 * Decoder that also exposes its JSON format and reads JsonNode values.
 */
package unnamed

interface JsonCodec : ValueDecoder, StructureDecoder {
    fun getJson(): JsonFormat

    fun decodeNode(): JsonNode
}
