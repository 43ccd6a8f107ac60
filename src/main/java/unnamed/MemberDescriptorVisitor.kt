/*
 * Turns function and property descriptors into member wrappers bound to one container. Functions
 * always become FunctionImpl. Properties are split first by whether they are const, and then by
 * how many of the getter and setter are present. For example, a non-const property with only a
 * getter gives PropertyWithOneAccessor, and a const property with neither accessor gives
 * ConstPropertyImpl.
 */
package unnamed

open class MemberDescriptorVisitor(private val container: DeclarationContainer) : TypedVisitor<Member<*>, Unit>() {
    override fun visitFunction(descriptor: FunctionDescriptor, data: Unit): Member<*> {
        return FunctionImpl(container, descriptor)
    }

    override fun visitProperty(descriptor: PropertyDescriptor, data: Unit): Member<*> {
        // Each present accessor adds one, so the count is 0, 1 or 2.
        val accessorCount = (if (descriptor.getter != null) 1 else 0) + (if (descriptor.setter != null) 1 else 0)

        return if (descriptor.isConst) {
            when (accessorCount) {
                0 -> ConstPropertyImpl(container, descriptor)
                1 -> ConstPropertyWithOneAccessor(container, descriptor)
                2 -> ConstPropertyWithBothAccessors(container, descriptor)
                else -> throw UnsupportedPropertyException("Unsupported property: $descriptor")
            }
        } else {
            when (accessorCount) {
                0 -> PropertyImpl(container, descriptor)
                1 -> PropertyWithOneAccessor(container, descriptor)
                2 -> PropertyWithBothAccessors(container, descriptor)
                else -> throw UnsupportedPropertyException("Unsupported property: $descriptor")
            }
        }
    }
}
