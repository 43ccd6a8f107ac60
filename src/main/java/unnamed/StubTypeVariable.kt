/*
 * Wraps a type variable as a stub type that returns the given constructor and the registry root
 * type's scope, and rebuilds itself through withNullability when nullability changes.
 */
package unnamed

class StubTypeVariable(originalTypeVariable: TypeVariable, nullable: Boolean, private val constructorRef: TypeConstructor) : BaseStubType(originalTypeVariable, nullable) {
    private val memberScope = originalTypeVariable.typeRegistry().rootType().typeScope()

    override fun typeConstructor(): TypeConstructor = constructorRef

    override fun withNullability(nullable: Boolean): BaseStubType = StubTypeVariable(originalTypeVariable(), nullable, typeConstructor())

    override fun scope(): ScopeHolder = memberScope

    override fun toString(): String = "Stub (BI): ${originalTypeVariable()}" + if (isNullable()) "?" else ""
}
