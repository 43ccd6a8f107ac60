/*
 * Describes a schema type from a builder's element lists, copied into arrays indexed by element
 * position, plus a name-to-index map for reverse lookup. Equality compares the serial name, the
 * type parameter descriptors, the element count and each element's child serial name and kind;
 * element names, annotations and optional flags are not compared. The hash is computed once, on
 * first use, through DescriptorHashing.
 */
package unnamed

class GeneratedSerialDescriptor2(
  override val serialName: String,
  override val kind: SerialKind,
  private val elementsCount: Int,
  typeParameters: List<SchemaDescriptor>,
  builder: DescriptorBuilder
) : SchemaDescriptor, DescriptorMarker {

  override val annotations: List<Annotation> = builder.annotations

  /**
   * As a set, repeated element names collapse into one entry.
   */
  private val serialNames = builder.elementNames.toSet()
  private val elementNames = builder.elementNames.toTypedArray()
  private val elementDescriptors = builder.elementDescriptors.toDescriptorArray()
  private val elementAnnotations = builder.elementAnnotations.toTypedArray()
  private val elementOptional = builder.elementOptional.toBooleanArray()
  /**
   * If a name repeats, associate keeps the later position, so lookup returns the last index.
   */
  private val elementIndices = elementNames.withIndex().associate { it.value to it.index }

  private val typeParameterDescriptors = typeParameters.toDescriptorArray()

  override fun getElementNames(): Set<String> {
    return serialNames
  }

  /**
   * The lazy delegate computes the hash on the first hashCode call and reuses it afterwards.
   */
  private val hashCodeLazy = lazy { DescriptorHashing.hash(this, typeParameterDescriptors) }

  // -3 marks a name that is not an element of this descriptor
  override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3
  /**
   * Comes from the constructor argument, not from the builder lists, and it bounds both equals and
   * toString.
   */
  override fun getElementCount(): Int = elementsCount

  override fun equals(other: Any?): Boolean =
      this === other ||
      (other is GeneratedSerialDescriptor2 && serialName == other.serialName &&
          typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)
          && getElementCount() == other.getElementCount()
          && (0 until getElementCount()).all {
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
          }) ==true


  override fun getElementName(index: Int): String = elementNames[index]
  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

  /**
   * All per-index accessors read the arrays directly, so an index outside the builder's lists
   * throws ArrayIndexOutOfBoundsException.
   */
  override fun getElementDescriptor(index: Int): SchemaDescriptor = elementDescriptors[index]
  override fun isElementOptional(index: Int): Boolean = elementOptional[index]


  override fun hashCode(): Int = hashCodeImpl()

  fun hashCodeImpl(): Int = hashCodeLazy.value

  /**
   * For example, "Point" with elements x and y of "kotlin.Int" gives "Point(x: kotlin.Int, y:
   * kotlin.Int)".
   */
  override fun toString(): String {

    return (0 until getElementCount()).joinToString(
        prefix = "$serialName(",
        postfix = ")",
        separator = ", "
    ) { i -> getElementName(i) + ": " + getElementDescriptor(i).serialName }

  }
}
