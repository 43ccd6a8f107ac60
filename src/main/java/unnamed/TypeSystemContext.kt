/*
 * Declares the type queries and conversions that a type checker uses, written as extension
 * functions on abstract marker interfaces, so code written against the markers works with any
 * implementation of this interface. It extends TypeEqualityChecker. The members fall into
 * conversions between marker kinds (simple, flexible, captured, definitely-not-null, dynamic,
 * raw), nullability tests, constructor and parameter lookups, and indexed argument access. The
 * interface holds no state, and every behaviour comes from the implementation.
 */
package unnamed

interface TypeSystemContext : TypeEqualityChecker {
    /**
     * Conversions named with "as" return a nullable marker, so a null result has to be handled
     * before the other marker's operations are used.
     */
    fun KotlinTypeMarker.asSimpleType(): SimpleTypeMarker?

    fun KotlinTypeMarker.isMarkedNullable(): Boolean

    fun CapturedTypeMarker.lowerType(): KotlinTypeMarker?

    fun KotlinTypeMarker.isNullableType(): Boolean

    fun TypeConstructorMarker.supertypes(): Collection<KotlinTypeMarker>

    /**
     * The list itself is nullable, so callers see null and an empty list as distinct outcomes.
     */
    fun SimpleTypeMarker.correspondingSupertypes(constructor: TypeConstructorMarker): List<SimpleTypeMarker>?

    fun TypeConstructorMarker.isNothingConstructor(): Boolean

    fun SimpleTypeMarker.possibleIntegerTypes(): Collection<KotlinTypeMarker>

    /**
     * May return null, whereas makeDefinitelyNotNullOrNotNull below always returns a marker.
     */
    fun SimpleTypeMarker.asDefinitelyNotNullType(): DefinitelyNotNullTypeMarker?

    fun CapturedTypeMarker.captureStatus(): CaptureStatus

    fun KotlinTypeMarker.isDefinitelyNotNullType(): Boolean

    fun KotlinTypeMarker.isError(): Boolean

    fun KotlinTypeMarker.isFlexibleType(): Boolean

    fun SimpleTypeMarker.isStubType(): Boolean

    fun SimpleTypeMarker.substitutionSupertypePolicy(): TypeCheckerState.SupertypesPolicy

    fun KotlinTypeMarker.isDynamic(): Boolean

    fun TypeVariableTypeConstructorMarker.typeParameter(): TypeParameterMarker?

    fun intersectTypes(types: List<KotlinTypeMarker>): KotlinTypeMarker

    fun TypeConstructorMarker.typeParameterClassifier(): TypeParameterMarker?

    fun KotlinTypeMarker.isNothing(): Boolean

    fun FlexibleTypeMarker.asRawType(): RawTypeMarker?

    fun KotlinTypeMarker.getArguments(): List<TypeArgumentMarker>

    fun SimpleTypeMarker.isSingleClassifierType(): Boolean

    fun KotlinTypeMarker.makeDefinitelyNotNullOrNotNull(): KotlinTypeMarker

    fun SimpleTypeMarker.isClassType(): Boolean

    fun TypeConstructorMarker.parametersCount(): Int

    /**
     * lowerBoundIfFlexible and upperBoundIfFlexible return a non-null SimpleTypeMarker for any
     * KotlinTypeMarker, unlike asFlexibleType, which may return null.
     */
    fun KotlinTypeMarker.lowerBoundIfFlexible(): SimpleTypeMarker

    fun KotlinTypeMarker.isNullableAny(): Boolean

    fun FlexibleTypeMarker.asDynamicType(): DynamicTypeMarker?

    fun SimpleTypeMarker.isMarkedNullableSimpleType(): Boolean

    fun KotlinTypeMarker.upperBoundIfFlexible(): SimpleTypeMarker

    /**
     * Works on simple types only; withNullability further down accepts any KotlinTypeMarker.
     */
    fun SimpleTypeMarker.withMarkedNullability(marked: Boolean): SimpleTypeMarker

    fun SimpleTypeMarker.simpleTypeConstructor(): TypeConstructorMarker

    fun KotlinTypeMarker.asTypeArgument(): TypeArgumentMarker

    fun SimpleTypeMarker.asCapturedType(): CapturedTypeMarker?

    fun CapturedTypeConstructorMarker.projection(): TypeArgumentMarker

    fun FlexibleTypeMarker.lowerBound(): SimpleTypeMarker

    fun FlexibleTypeMarker.upperBound(): SimpleTypeMarker

    /**
     * Indexed lookup that pairs with parametersCount and with getParameters, which returns the
     * whole list.
     */
    fun TypeConstructorMarker.getParameter(index: Int): TypeParameterMarker

    fun TypeParameterMarker.hasRecursiveBounds(selfConstructor: TypeConstructorMarker?): Boolean

    fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean

    /**
     * A plain member that takes the type as a parameter rather than as a receiver, and it may
     * return null.
     */
    fun captureFromArguments(type: SimpleTypeMarker, status: CaptureStatus): SimpleTypeMarker?

    fun KotlinTypeMarker.argumentsCount(): Int

    fun KotlinTypeMarker.isPrimitiveType(): Boolean

    fun CapturedTypeMarker.isProjectionNotNull(): Boolean

    fun SimpleTypeMarker.isIntegerLiteralSimpleType(): Boolean

    fun TypeArgumentMarker.isStarProjection(): Boolean

    /**
     * Returns a nullable argument, whereas getArgument, at the end of the interface, declares a
     * non-null result.
     */
    fun SimpleTypeMarker.getArgumentOrNull(index: Int): TypeArgumentMarker?

    fun TypeArgumentListMarker.size(): Int

    fun KotlinTypeMarker.asFlexibleType(): FlexibleTypeMarker?

    fun TypeArgumentMarker.getVariance(): TypeVariance

    fun KotlinTypeMarker.typeConstructor(): TypeConstructorMarker

    fun SimpleTypeMarker.asArgumentList(): TypeArgumentListMarker

    fun TypeParameterMarker.getUpperBounds(): List<KotlinTypeMarker>

    fun TypeConstructorMarker.isAnyConstructor(): Boolean

    fun KotlinTypeMarker.isIntegerLiteralType(): Boolean

    fun DefinitelyNotNullTypeMarker.original(): SimpleTypeMarker

    fun TypeArgumentMarker.getType(): KotlinTypeMarker

    fun TypeConstructorMarker.isClassTypeConstructor(): Boolean

    fun TypeConstructorMarker.isInterface(): Boolean

    fun CapturedTypeMarker.isOldCapturedType(): Boolean

    fun SimpleTypeMarker.isStubTypeForBuilderInference(): Boolean

    fun TypeConstructorMarker.isFinalClassConstructor(): Boolean

    fun CapturedTypeMarker.capturedTypeConstructor(): CapturedTypeConstructorMarker

    fun TypeConstructorMarker.getParameters(): List<TypeParameterMarker>

    /**
     * Together with size, gives indexed access to the list produced by asArgumentList.
     */
    fun TypeArgumentListMarker.get(index: Int): TypeArgumentMarker

    fun KotlinTypeMarker.withNullability(nullable: Boolean): KotlinTypeMarker

    fun SimpleTypeMarker.isPrimitiveSimpleType(): Boolean

    fun TypeConstructorMarker.isInlineClass(): Boolean

    fun TypeConstructorMarker.isIntegerLiteralTypeConstructor(): Boolean

    fun SimpleTypeMarker.originalIfDefinitelyNotNullable(): SimpleTypeMarker

    fun TypeParameterMarker.getParameterVariance(): TypeVariance

    fun KotlinTypeMarker.getArgument(index: Int): TypeArgumentMarker
}
