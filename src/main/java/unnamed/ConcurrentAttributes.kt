/*
 * Keeps attributes in a ConcurrentHashMap.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentAttributes : AttributesBase() {

    override val map = ConcurrentHashMap<ConfigKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrPut(key: ConfigKey<T>, defaultValue: () -> T): T {
        return map.getOrPut(key, defaultValue) as T
    }
}
