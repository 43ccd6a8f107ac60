/*
 * Turns annotations, optionally with type and owner context, into attributes.
 */
package unnamed

interface AttributeConverter {
    fun toAttributes(annotations: AnnotationSet, typeConstructor: TypeDescriptor? = null, arguments: OwnerDeclaration? = null): TypeAttributeSet
}
