package unnamed

/**
 * Base class of types; caches its hash code and compares by nullability and [normalized]
 */
abstract class SimpleType: Annotated, TypeMarker {
    /**
     * Cached hash code, 0 until it has been computed
     */
    @JvmField
    var hashCache = 0

    abstract val kind: ScopeHolder

    /**
     * Flag indicating if the type is nullable
     */
    abstract val isNullable: Boolean

    abstract val classifierName: KotlinType

    abstract val ownerName: TypeConstructor

    /**
     * The type arguments that the type is parameterized by (if any)
     */
    abstract val arguments: List<TypeProjection>

    abstract fun withFlags(type: Settings2): SimpleType

    /**
     * The form of the type that is used for equality checks
     */
    abstract fun normalized(): NormalizedType

    override val annotations: Annotations
        get() = AnnotationsHelper.of(classifierName)

    /**
     * Computes the hash code for the simple type
     *
     * @return The computed hash code
     */
    fun computeHashCode(): Int {
        // Special class types use the identity hash from the superclass instead of a hash built
        // from owner, arguments and nullability.
        return if (isSpecialClassType(this))
              super.hashCode()
        else 31*(31*ownerName.hashCode() + arguments.hashCode()) + if (isNullable)
              1
        else 0
    }

    final override fun hashCode(): Int {
        // Zero marks "not computed", so a type whose hash really is 0 is recomputed on every call.
        if (hashCache != 0)
              return hashCache
        hashCache = computeHashCode()
        return hashCache
    }

    final override fun equals(type: Any?): Boolean {
        return when {
            this === type ->  true
            type !is SimpleType -> false
            // Nullability is checked first, so types that differ only in nullability never reach
            // the normalized comparison.
            isNullable != type.isNullable -> false
            else -> TypeEqualityChecker.INSTANCE.equalTypes(normalized(), type.normalized())
        }
    }
}
