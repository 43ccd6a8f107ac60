/*
 * Reads an AbstractTypeKey2's type as flexible or not: a DeprecatedClassifier yields its lower or
 * upper bound, and an AnnotatedType comes back unchanged.
 */
package unnamed

fun AbstractTypeKey2.asDeprecatedClassifier() = type as DeprecatedClassifier

fun AbstractTypeKey2.isFlexible() = type is DeprecatedClassifier

fun AbstractTypeKey2.lowerIfFlexible() = when (val unwrapped = type) {
    is DeprecatedClassifier -> unwrapped.lowerBound
    is AnnotatedType -> unwrapped
}

fun AbstractTypeKey2.upperIfFlexible() = when (val unwrapped = type) {
    is DeprecatedClassifier -> unwrapped.upperBound
    is AnnotatedType -> unwrapped
}
