/*
 * Caches values in two levels, first by SchemaDescriptor and then by CacheKey. A key's type
 * parameter fixes the type read back through get's unchecked cast. Inner maps are created on the
 * first put for a descriptor.
 */
package unnamed

internal class DescriptorValueStore {

    private val store: MutableMap<SchemaDescriptor, MutableMap<CacheKey<*>, Any>> = createCacheMap(1)

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(descriptor: SchemaDescriptor, key: CacheKey<T>): T? {
        return store[descriptor]?.get(key) as T?
    }

    fun <T : Any> getOrPut(descriptor: SchemaDescriptor, key: CacheKey<T>, defaultValue: () -> T): T {
        // Stored values are non-null, so a null from get means absent, and the default is then
        // computed and stored.
        return get(descriptor, key) ?: defaultValue().also {
            put(descriptor, key, it)
        }
    }

    fun <T : Any> put(descriptor: SchemaDescriptor, key: CacheKey<T>, value: T) {
        store.getOrPut(descriptor) { createCacheMap(1) }
            .put(key, value)
    }

    class CacheKey<@Suppress("UNUSED_TYPEALIAS_PARAMETER") T>
}
