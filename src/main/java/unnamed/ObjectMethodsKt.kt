/*
 * Reports whether a serializer's descriptor is an interface and the serializer matches an Object
 * method by name and type parameters: toString or hashCode with none, or equals with one whose
 * class sits in java.lang.Object. If any step of the chain is missing, the result is false.
 */
package unnamed

private fun ClassifierDescriptorLike.hasObjectParameter(): Boolean =
    this.typeParameters
        .singleOrNull()
        ?.type
        ?.let { it as? ClassType }
        ?.classifier
        ?.let { it as? ClassDescriptorLike }
        ?.containingType
        ?.asString() == "java.lang.Object"

private fun ClassifierDescriptorLike.isAnyMethod(): Boolean =
    when (this.name.asString()) {
        "toString" -> this.typeParameters.isEmpty()
        "hashCode" -> this.typeParameters.isEmpty()
        "equals" -> this.hasObjectParameter()
        else -> false
    }

internal fun DescriptorSerializer.isAnyOverride(): Boolean =
    this.descriptor.isInterface() &&
    (this as? ClassifierDescriptorLike)?.isAnyMethod() == true
