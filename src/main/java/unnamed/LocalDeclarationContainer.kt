/*
 * Serves as the declaration container for local functions, lambdas and local variables.
 * Constructor, function and property lookups and jClass all throw, while local property lookup
 * returns null.
 */
package unnamed

object LocalDeclarationContainer : DeclarationContainerImpl() {
    /**
     * Returning Nothing lets each override use this call as its result of any type.
     */
    fun throwUnsupported(): Nothing {
        throw KotlinReflectionNotSupportedError(
            "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases " +
                    "is not yet fully supported in Kotlin reflection"
        )
    }

    override val jClass: Class<*>
        get() = throwUnsupported()

    override fun getConstructors(): Collection<ConstructorDescriptor> = throwUnsupported()

    override fun getFunctions(name: Name): Collection<Descriptor> = throwUnsupported()

    override fun getProperties(name: Name): Collection<Playlist> = throwUnsupported()

    override fun getLocalProperty(index: Int): Playlist? = null
}
