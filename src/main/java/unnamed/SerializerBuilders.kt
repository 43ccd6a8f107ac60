/*
 * Public entry points for getting serializers, each forwarding its arguments unchanged to
 * SerializerResolver and returning its result. The variants cover a class alone, a class with type
 * arguments and their serializers, a nullable class, and lookup by type in a SerializersModule,
 * singly or for a list of types.
 */
package unnamed

public fun buildParameterizedSerializer(
    kClass: ClassRef<Any>,
    typeArguments: List<TypeRef>,
    serializers: List<ValueHolder<Any?>>,
): ValueHolder<out Any> {
    return SerializerResolver.resolveParameterized(kClass, typeArguments, serializers)
}

public fun <T : Any> buildSerializer(kClass: ClassRef<T>): ValueHolder<T> {
    return SerializerResolver.resolveForClass(kClass)
}

public fun buildKeyedSerializer(module: SerializersModule, kType: TypeRef): ValueHolder<Any> {
    return SerializerResolver.resolveKeyed(module, kType)
}

public fun <T : Any> buildNullableSerializer(kClass: ClassRef<T>): ValueHolder<T?> {
    return SerializerResolver.resolveNullable(kClass)
}

public fun buildElementSerializer(module: SerializersModule, kType: TypeRef): ValueHolder<Any?> {
    return SerializerResolver.resolveElement(module, kType)
}

public fun buildSerializerList(
    module: SerializersModule,
    types: List<TypeRef>,
    failOnMissingTypeArgSerializer: Boolean,
): List<ValueHolder<Any?>?> {
    // Entries of the returned list are nullable; failOnMissingTypeArgSerializer is passed on as
    // given.
    return SerializerResolver.resolveList(module, types, failOnMissingTypeArgSerializer)
}
