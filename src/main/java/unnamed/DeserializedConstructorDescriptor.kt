/*
 * Describes a class constructor that keeps the ConstructorProto, name resolver, type table,
 * version-requirement table and container source it was built from. It reports external, tailrec,
 * suspend and inline as false. createCopy builds a new instance from the same tables under a new
 * owner and source.
 */
package unnamed

/**
 * A null sourceElement is replaced by PackageSource.NO_SOURCE before it reaches the base
 * constructor.
 */
class DeserializedConstructorDescriptor(
    containingDeclaration: ClassDescriptor,
    original: ConstructorDescriptor?,
    annotations: Annotations,
    isPrimary: Boolean,
    kind: CallableMember.Kind,
    @JvmField val proto: ConstructorProto,
    @JvmField val nameResolver: NameResolver,
    @JvmField val typeTable: TypeTableWrapper,
    @JvmField val versionRequirementTable: VersionRequirementTable,
    @JvmField val containerSource: NamedEntity?,
    sourceElement: PackageSource? = null
) : ConstructorDescriptorBase(containingDeclaration, original, annotations, isPrimary, kind, sourceElement ?: PackageSource.NO_SOURCE), DeserializedMember {

    override fun isExternal(): Boolean = false

    override fun isTailrec(): Boolean = false

    override fun isSuspend(): Boolean = false

    override fun getProto(): ConstructorProto = proto

    override fun getNameResolver(): NameResolver = nameResolver

    override fun getTypeTable(): TypeTableWrapper = typeTable

    override fun isInline(): Boolean = false

    override fun getContainerSource(): NamedEntity? = containerSource

    override fun createCopy(newOwner: Descriptor, original: FunctionDescriptor?, kind: CallableMember.Kind, newName: Name?, annotations: Annotations, source: PackageSource): DeserializedConstructorDescriptor {
        val descriptor = DeserializedConstructorDescriptor(newOwner as ClassDescriptor, original as ConstructorDescriptor?, annotations, _firstHeapElement, kind, getProto(), getNameResolver(), getTypeTable(), getVersionRequirementTable(), getContainerSource(), source)
        // The constructor call has no parameter for this flag, so without this step the copy would
        // lose whether its parameter names are stable.
        descriptor.setHasStableParameterNames(hasStableParameterNames())
        return descriptor
    }

    /**
     * Plain getter for the field; unlike the other table getters it overrides nothing.
     */
    fun getVersionRequirementTable(): VersionRequirementTable = versionRequirementTable
}
