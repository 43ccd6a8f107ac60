/*
 * Implements the registry's store, lookup and removal over a single map that each subclass
 * supplies, so the subclass's map decides the concurrency behaviour.
 */
package unnamed

abstract class AttributesBase : InstanceRegistry {

    abstract val map: MutableMap<ConfigKey<*>, Any>

    final override fun <T : Any> put2(key: ConfigKey<T>, value: T) {
        map[key] = value
    }

    /**
     * Copies the keys, so later puts or removes don't alter the returned list.
     */
    final override fun keys(): List<ConfigKey<*>> = map.keys.toList()

    final override fun contains(key: ConfigKey<*>): Boolean = map.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    final override fun <T : Any> getOrNull(key: ConfigKey<T>): T? = map[key] as? T

    final override fun <T : Any> remove2(key: ConfigKey<T>) {
        map.remove(key)
    }
}
