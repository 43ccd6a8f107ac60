/*
 * Caches per-class values in a JDK ClassValue. get converts the KClass to its Java class, looks up
 * that class's entry and returns the entry's value holder.
 */
package unnamed

import kotlin.reflect.KClass

internal class ClassValueCache<T>(private val compute: Transformer2<KClass<*>, ValueHolder<T>>) : ValueProvider<T> {
    private val cache = createCache()

    @Suppress("UNCHECKED_CAST")
    override fun get(key: KClass<Any>): ValueHolder<T> = cache.get(key.java).value

    private fun createCache() = object : ClassValue<CacheEntry<T>>() {
        override fun computeValue(type: Class<*>): CacheEntry<T> {
            throw AbstractMethodError()
        }
    }
}
