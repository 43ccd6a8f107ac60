/*
 * Describes a serializable type's structure: its serial name, kind, annotations, and indexed
 * elements with their names, descriptors, annotations and optionality.
 */
package unnamed

public interface SchemaDescriptor {
    public fun serialName(): String

    /**
     * By default a descriptor is non-nullable, non-inline, and has no annotations.
     */
    public fun isNullable(): Boolean = false

    public fun getElementIndex(name: String): Int

    public fun getElementCount(): Int

    public fun getElementName(index: Int): String

    public fun getElementAnnotations(index: Int): List<Annotation>

    public fun getAnnotations(): List<Annotation> = CollectionUtils2.emptyList()

    public fun getElementDescriptor(index: Int): SchemaDescriptor

    public fun isElementOptional(index: Int): Boolean

    public fun getKind(): DescriptorKind

    public fun isInline(): Boolean = false
}
