/*
 * Extension point through which resolution can receive extra members of a class. Each hook gets
 * the resolution context and a class descriptor. It either returns candidate names, as ParentScope
 * values, or appends matches to a result collection owned by the caller.
 */
package unnamed

/**
 * Allows to contribute additional functions/properties/classes
 */
interface MemberResolutionContributor {
    /**
     * Implementations add to the caller's list instead of returning a new one.
     */
    fun addFunctionsFromSupertypes(
            resolutionContext: ResolutionContext,
            supertypeDescriptor: ClassDescriptor,
            result: MutableList<ChainableRequest>
    )

    fun getFunctionNames(resolutionContext: ResolutionContext, classDescriptor: ClassDescriptor): List<ParentScope>

    /**
     * The name narrows what is added; matches go into the caller's collection.
     */
    fun addPropertiesFromSupertypes(
            resolutionContext: ResolutionContext,
            supertypeDescriptor: ClassDescriptor,
            name: ParentScope,
            result: MutableCollection<FunctionDescriptor>
    )

    fun getPropertyNames(resolutionContext: ResolutionContext, classDescriptor: ClassDescriptor): List<ParentScope>

    /**
     * Same shape as the supertype variant, but looks at the class descriptor itself.
     */
    fun addPropertiesByName(
            resolutionContext: ResolutionContext,
            classDescriptor: ClassDescriptor,
            name: ParentScope,
            result: MutableCollection<FunctionDescriptor>
    )

    fun addNestedClassesByName(
            resolutionContext: ResolutionContext,
            classDescriptor: ClassDescriptor,
            name: ParentScope,
            result: MutableList<ClassDescriptor>
    )

    /**
     * Returns nested class names as ParentScope values, the type the by-name methods take as name.
     */
    fun getNestedClassNames(resolutionContext: ResolutionContext, classDescriptor: ClassDescriptor): List<ParentScope>

    companion object {
        // Shared empty name set, built from an empty list.
        val EMPTY: NameSet = NameSet(CollectionUtils2.emptyList())
    }
}
