/*
 * Holds immutable attributes for how a Java type is used, and each modifier method returns an
 * altered copy.
 */
package unnamed

data class JavaTypeAttributes(
        override val howThisTypeIsUsed: TypeUsageMode,
        val flexibility: FlexibilityMode = FlexibilityMode.INFLEXIBLE,
        val isRaw: Boolean = false,
        val isForAnnotationParameter: Boolean = false,
        override val visitedTypeParameters: Set<TypeParameterInfo>? = null,
        override val defaultType: KotlinTypeRef? = null
) : TypeAttributesBase(howThisTypeIsUsed, visitedTypeParameters, defaultType) {

    fun markIsRaw(isRaw: Boolean): JavaTypeAttributes =
            copy(isRaw = isRaw)

    override fun withNewDefaultType(type: KotlinTypeRef?): JavaTypeAttributes =
            copy(defaultType = type)

    fun withFlexibility(
            flexibility: FlexibilityMode
    ): JavaTypeAttributes =
            copy(flexibility = flexibility)

    /**
     * Adds one parameter to the visited set, or starts a single-element set when it is null.
     */
    override fun withTypeParameter(typeParameter: TypeParameterInfo): JavaTypeAttributes =
            copy(visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter))

    /**
     * Equality and hashing both ignore visitedTypeParameters, so attributes that differ only there
     * compare equal.
     */
    override fun equals(other: Any?): Boolean =
            other is JavaTypeAttributes &&
                    other.defaultType == defaultType &&
                    other.howThisTypeIsUsed == howThisTypeIsUsed &&
                    other.flexibility == flexibility &&
                    other.isRaw == isRaw &&
                    other.isForAnnotationParameter == isForAnnotationParameter

    override fun hashCode(): Int {
        var result = defaultType.hashCode()
        // Because of +=, each step yields 32 * result plus the field's hash. A null defaultType
        // hashes to 0.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
