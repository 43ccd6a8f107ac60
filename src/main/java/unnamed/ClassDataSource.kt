/*
 * Declares four per-class lookups keyed by a ClassDescriptor: functions, functions matching a
 * Name, property names and constructors, each returned as a Collection.
 */
package unnamed

internal interface ClassDataSource {
    /**
     * Null-object implementation whose every lookup returns an empty list whatever the arguments,
     * usable where there is no class data.
     */
    object EmptyClassDataSource : ClassDataSource {
        override fun getFunctionsFor(classDescriptor: ClassDescriptor): Collection<AbstractTypeKey2> = emptyList()
        override fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor> = emptyList()
        override fun getPropertyNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ChainableRequest> = emptyList()
    }

    fun getFunctionsFor(classDescriptor: ClassDescriptor): Collection<AbstractTypeKey2>

    fun getConstructors(classDescriptor: ClassDescriptor): Collection<ChainableRequest>

    fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<FunctionDescriptor>

    fun getPropertyNames(classDescriptor: ClassDescriptor): Collection<Name>
}
