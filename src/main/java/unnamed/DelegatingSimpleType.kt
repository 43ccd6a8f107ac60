/*
 * Declares an abstract simple type that reads its return type, constructor, arguments, nullability
 * and member scope from a wrapped delegate. Subclasses supply the delegate and say how to rebuild
 * themselves around a new one.
 */
package unnamed

internal abstract class DelegatingSimpleType : SimpleType() {

    abstract val delegate: SimpleType

    abstract fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType
    /**
     * Refines the delegate through the given settings and rewraps it with replaceDelegate; the
     * refined type must be a SimpleType for the cast to pass.
     */
    override fun withFlags(kotlinTypeRefiner: Settings2): SimpleType =
        replaceDelegate(kotlinTypeRefiner.refineType(delegate) as SimpleType)

    override val returnType: KotlinType
        get() = delegate.returnType

    override val constructor: TypeConstructor
        get() = delegate.constructor

    override val arguments: List<TypeProjection>
        get() = delegate.arguments

    override val isNullable: Boolean
        get() = delegate.isNullable

    override val memberScope: MemberScope
        get() = delegate.memberScope
}
