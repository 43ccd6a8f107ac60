/*
 * Wraps a fixed list of annotation descriptors as Annotations. Emptiness, iteration and toString
 * come straight from the list, while findAnnotation and hasAnnotation defer to the interface
 * defaults.
 */
package unnamed

class AnnotationList(private val annotations: List<AnnotationDescriptor>) : Annotations {
    override val isEmpty: Boolean get() = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = super.findAnnotation(fqName)

    override fun hasAnnotation(fqName: FqName): Boolean = super.hasAnnotation(fqName)

    override fun toString(): String {
        return annotations.toString()
    }
}
