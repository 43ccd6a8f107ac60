package unnamed

/**
 * Representation of an inline class based on the underlying property name and type.
 *
 * @property underlyingPropertyName The name of the property.
 * @property underlyingType The type of the property.
 */
internal class InlineClassRepresentation<Type : TypeMarker> constructor(val underlyingPropertyName: Name, val underlyingType: Type) : ClassRepresentation<Type>() {
    /**
     * An inline class wraps exactly one underlying property, so this list always holds a single
     * pair.
     */
    override fun getPropertiesAndTypes(): List<Pair<Name, Type>> =
            listOf(underlyingPropertyName to underlyingType)

    override fun toString(): String =
            "InlineClassRepresentation(underlyingPropertyName=$underlyingPropertyName, underlyingType=$underlyingType)"
}
