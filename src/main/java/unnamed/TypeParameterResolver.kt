package unnamed

/**
 * Resolves Java type parameters.
 */
interface TypeParameterResolver {
    /** Returns the [MetaType] that the given type parameter resolves to, or null. */
    fun resolve(javaTypeParameter: JavaTypeParameter): MetaType?

    /** A resolver that resolves nothing. */
    object NoOpResolver : TypeParameterResolver {
        // This always returns null, so every type parameter stays unresolved.
        override fun resolve(javaTypeParameter: JavaTypeParameter): MetaType? {
            return null
        }
    }
}
