package unnamed

class MultiFieldValueClassRepresentation<Type : KotlinTypeMarker>(
    override val underlyingPropertyNamesToTypes: List<LabelPair<Name, Type>>
) : ValueClassRepresentation<Type>() {
    /**
     * Name-to-type lookup. With a repeated name the later pair's type would win, which the check
     * below rejects.
     */
    val typesByName = underlyingPropertyNamesToTypes.toMap()

    init {
        // Duplicate names collapse into one map entry, so a smaller map means a repeated name
        require(typesByName.size == underlyingPropertyNamesToTypes.size) {
            "Some properties have the same names"
        }
    }

    override fun toString(): String =
        "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
}
