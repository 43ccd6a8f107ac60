/*
 * Base for types that render as debug text: each annotation in brackets, then the constructor and
 * any arguments, with ? when nullable.
 */
package unnamed

abstract class AnnotatedType : Classifier(), SimpleTypeKind, TypeArgumentHolder {
    override fun toString(): String = buildString {
        annotations.forEach { annotation ->
            append("[", DeclarationRenderer.DEBUG_TEXT.renderAnnotation(annotation), "] ")
        }
        append(typeConstructor())
        if (typeArguments().isNotEmpty()) {
            typeArguments().joinTo(this, ", ", "<", ">")
        }
        if (isMarkedNullable()) append("?")
    }

    /**
     * Copies must stay AnnotatedType, narrowing the inherited return type.
     */
    abstract override fun withNullability(nullable: Boolean): AnnotatedType
    abstract override fun withAttributes(attributes: TypeAttributeSet): AnnotatedType
}
