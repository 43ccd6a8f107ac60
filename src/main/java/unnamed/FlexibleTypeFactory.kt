/*
 * Factory contract for building a flexible type from a proto, an identifier and lower and upper
 * bounds; the nested throwing implementation rejects every call with IllegalArgumentException.
 */
package unnamed

interface FlexibleTypeFactory {

    fun createFlexibleType(
        proto: ProtoType,
        flexibleId: String,
        lowerBound: AnnotatedType,
        upperBound: AnnotatedType
    ): FlexibleType

    object ThrowingFlexibleTypeFactory : FlexibleTypeFactory {
        override fun createFlexibleType(
            proto: ProtoType,
            flexibleId: String,
            lowerBound: AnnotatedType,
            upperBound: AnnotatedType
        ): FlexibleType {
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
