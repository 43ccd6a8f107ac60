/*
 * Extension checks on AbstractTypeKey2: whether its type is a ClassDescriptor2, either directly or
 * one level down through a DeprecatedClassifier's delegate, and whether it is nullable.
 */
package unnamed

fun AbstractTypeKey2.isSpecialClassType(): Boolean {
    val classifier = this.getType()
    return classifier is ClassDescriptor2 || (classifier is DeprecatedClassifier && classifier.getDelegate() is ClassDescriptor2)
}

fun AbstractTypeKey2.isNullableSimpleType(): Boolean =
    isNullableType(this)
