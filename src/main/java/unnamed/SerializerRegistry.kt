/*
 * Declares the serializer lookups: polymorphic by base class and serialized name or by value, and
 * contextual by class and type argument serializers. Each lookup may return null.
 */
package unnamed

import kotlin.reflect.KClass

abstract class SerializerRegistry {
  abstract fun <T : Any> getPolymorphicDeserializer(
      baseClass: KClass<in T>,
      serializedClassName: String
  ): ValueDeserializer<out T>?

  abstract fun <T : Any> getPolymorphicSerializer(
      baseClass: KClass<in T>,
      value: T
  ): ValueSerializer<T>?

  abstract fun <T : Any> getContextual(
      kClass: KClass<T>,
      typeArgumentsSerializers: List<ValueHolder<*>> = emptyList()
  ): ValueHolder<T>?

  abstract fun contributeTo(collector: ModuleCollector)
}
