/*
 * Wraps a Java annotation owner together with a descriptor owner as annotations.
 */
package unnamed

fun JavaAnnotationOwner.toAnnotations(annotationsOwner: DescriptorOwner): Annotations =
        LazyJavaAnnotations(this, annotationsOwner)
