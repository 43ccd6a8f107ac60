/*
 * Picks kotlinx.serialization serializers at run time, either from values or from type info.
 * serializerForValue dispatches on the value's runtime kind and recurses through
 * collectionSerializer for list, set and map elements. collectionSerializer requires every
 * non-null element to share one serial name and falls back to a String serializer for empty or
 * all-null collections. serializerForTypeInfo looks up generic types in the module, and otherwise
 * uses a contextual or class serializer made nullable when the type is marked so.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
public fun Collection<*>.collectionSerializer(module: SerializersModule): KSerializer<out Any?> {
    val serializers = filterNotNull()
        .map { serializerForValue(it, module) }
    val distinctSerializers = serializers
        .distinctBy { it.descriptor.serialName }
    // Mixed element kinds, such as [1, "a"], yield Int and String serializers, so check throws
    // IllegalStateException.
    check(distinctSerializers.size <= 1) {
        "Serializing collections of different element types is not yet supported. " +
                "Selected serializers: ${distinctSerializers.map { it.descriptor.serialName }}"
    }
    // For [1, null], the Int serializer is not nullable but a null element exists, so it is
    // wrapped as nullable.
    val elementSerializer: KSerializer<out Any?> =
        (distinctSerializers.singleOrNull() ?: String.serializer()).let {
            if (it.descriptor.isNullable)
                it
            else if (any { e -> e == null })
                (it as KSerializer<Any>).nullable
            else
                it
        }
    return elementSerializer
}

@Suppress("UNCHECKED_CAST")
public fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<Any> {
    val serializer: KSerializer<out Any?> = when (value) {
        null -> String.serializer().nullable
        is List<*> -> ListSerializer(value.collectionSerializer(module))
        is Array<*> -> value.lastOrNull()?.let { serializerForValue(it, module) }
            ?: ListSerializer(String.serializer())
        is Set<*> -> SetSerializer(value.collectionSerializer(module))
        is Map<*, *> -> {
            val keySerializer = value.keys.collectionSerializer(module)
            val valueSerializer = value.values.collectionSerializer(module)
            MapSerializer(keySerializer, valueSerializer)
        }

        else -> {
            module.getContextual(value::class)
                ?: value::class.serializer()
        }
    }
    return serializer as KSerializer<Any>
}

public fun <T : Any> KSerializer<T>.nullableIfNeeded(typeInfo: TypeInfo): KSerializer<out Any?> {
    val isMarkedNullable = typeInfo.kotlinType?.isMarkedNullable ?: return this
    return if (isMarkedNullable) {
        nullable
    } else {
        this
    }
}

public fun serializerForTypeInfo(typeInfo: TypeInfo, module: SerializersModule): KSerializer<out Any?> {
    val kpt = typeInfo.kotlinType
    // Only types with arguments, such as List<Int>, go through module.serializer; plain types use
    // the contextual lookup first, then the class serializer.
    return (if (kpt != null && kpt.arguments.isNotEmpty()) module.serializer(kpt) else null)
        ?: run {
            // Contextual serializer
            module.getContextual(typeInfo.type)
                ?.let { it.nullableIfNeeded(typeInfo) }
                ?: typeInfo.type.serializer().nullableIfNeeded(typeInfo)
        }
}
