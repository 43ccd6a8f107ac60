/*
 * Finds the erased class of a reflected type. A class reference is returned as it is, a type
 * parameter erases through its first bound that is neither an interface nor an annotation, or else
 * its first bound, and any other classifier throws.
 */
package unnamed

fun erasure(jvmErasure: TypeClassifier): ClassReference<*> {
    if (jvmErasure is ClassReference<*>) return jvmErasure as ClassReference<*>

    val upperBoundClassifier = jvmErasure as? TypeParameterRef
            ?: throw ReflectionInternalError("Cannot calculate JVM erasure for type: $jvmErasure")

    // Prefer the first bound whose class is neither an interface nor an annotation, else the first bound
    val upperBounds = upperBoundClassifier.upperBounds
    val classBound = upperBounds.firstOrNull {
        // Throws ClassCastException if a bound is not a KTypeImpl.
        val descriptor = (it as KTypeImpl).g().U0().c() as? ClassDescriptor
        descriptor != null && descriptor.l() != ClassKind.INTERFACE && descriptor.l() != ClassKind.ANNOTATION_CLASS
    } ?: upperBounds.firstOrNull()

    // A type parameter with no bounds erases to Any.
    return classBound?.let { typeErasure(it) } ?: Reflection.b(Any::class.java)
}

fun typeErasure(type: TypeRef): ClassReference<*> {
    val classifier = type.classifier()
    if (classifier != null) {
        val erased = erasure(classifier)
        if (erased != null) {
            return erased
        }
    }

    throw ReflectionInternalError("Cannot calculate JVM erasure for type: $type")
}
