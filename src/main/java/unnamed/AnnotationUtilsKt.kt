/*
 * Swaps the annotations held in a TypeAttributes set, and turns annotations into attributes
 * through DefaultTypeAttributeTranslator.
 */
package unnamed

fun TypeAttributes.replaceAnnotations(newAnnotations: Annotations): TypeAttributes {
    if (annotations === newAnnotations) {
        return this
    }
    val withoutAnnotations = annotationsAttribute?.let { remove(it) } ?: this
    // Both checks must report empty before the annotation attribute is simply dropped; otherwise a
    // new AnnotationsTypeAttribute is added to the stripped set.
    if (!newAnnotations.iterator().hasNext() && newAnnotations.isEmpty()) {
        return withoutAnnotations
    }
    return withoutAnnotations.plus(AnnotationsTypeAttribute(newAnnotations))
}

fun Annotations.createTypeWithAnnotations(): TypeAttributes {
    return DefaultTypeAttributeTranslator.toAttributes(this)
}
