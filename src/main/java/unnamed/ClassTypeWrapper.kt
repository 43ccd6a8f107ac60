/*
 * Wraps a class descriptor as a type provider and annotation owner that exposes the descriptor's
 * default type. Equality and hashing use only the descriptor, so wrappers with different outermost
 * links compare equal.
 */
package unnamed

open class ClassTypeWrapper(protected val classDescriptor: ClassDescriptor, outermost: ClassTypeWrapper?) : TypeProvider, AnnotationOwner {

    /**
     * Falls back to this wrapper when no outer one is given.
     */
    protected val outermost: ClassTypeWrapper = outermost ?: this

   val originalDescriptor: ClassDescriptor = classDescriptor

    override val type: AnnotatedType
        get() {
            return classDescriptor.defaultType
        }

    final override val annotationDescriptor: ClassDescriptor
        get() = this.classDescriptor

    override fun equals(other: Any?): Boolean {
        val that = if (other is ClassTypeWrapper) other else null

        return this.classDescriptor == that?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + type + "}"
    }
}
