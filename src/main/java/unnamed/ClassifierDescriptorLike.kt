/*
 * Adds visibility, nullability, an optional companion object and type parameters to
 * DescriptorSerializer and DescriptorContainer.
 */
package unnamed

interface ClassifierDescriptorLike : DescriptorSerializer, DescriptorContainer {

    val visibility: Visibility?
    val isNullable: Boolean
    val companionObject: Annotated?
    val typeParameters: List<TypeParameter>

}
