/*
 * Declares the element-by-element reading side of a structured decoder: each typed decode call
 * takes the structure's descriptor and an element index, and endStructure closes the structure. An
 * implementation that keeps the defaults returns -1 from decodeElementIndex and false from
 * decodeSequentially.
 */
package unnamed

interface CompositeDecoder {
  val serializersModule: SerializersModule

  fun endStructure(descriptor: SchemaDescriptor)

  fun decodeElementIndex(descriptor: SchemaDescriptor): Int = -1

  fun decodeSequentially(): Boolean = false

  fun decodeCollectionSize(descriptor: SchemaDescriptor): Int

  fun decodeBooleanElement(descriptor: SchemaDescriptor, index: Int): Boolean

  fun decodeByteElement(descriptor: SchemaDescriptor, index: Int): Byte

  fun decodeShortElement(descriptor: SchemaDescriptor, index: Int): Short

  fun decodeIntElement(descriptor: SchemaDescriptor, index: Int): Int

  fun decodeLongElement(descriptor: SchemaDescriptor, index: Int): Long

  fun decodeFloatElement(descriptor: SchemaDescriptor, index: Int): Float

  fun decodeDoubleElement(descriptor: SchemaDescriptor, index: Int): Double

  fun decodeCharElement(descriptor: SchemaDescriptor, index: Int): Char

  fun decodeStringElement(descriptor: SchemaDescriptor, index: Int): String

  fun decodeInlineElement(descriptor: SchemaDescriptor, index: Int): InlineDecoder

  /**
   * The deserializer reads one nested element at the given index, and previousValue is null unless
   * the caller passes an earlier value.
   */
  fun <T> decodeSerializableElement(
            descriptor: SchemaDescriptor,
            index: Int,
            deserializer: Deserializer<T>,
            previousValue: T? = null
        ): T
}
