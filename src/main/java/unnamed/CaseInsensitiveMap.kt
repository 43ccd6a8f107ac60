/*
 * A mutable String-keyed map that stores each entry under NormalizedKey.of(key), so put, get and
 * remove for strings that yield equal keys reach the same entry. The keys and entries views wrap
 * the backing sets and convert between NormalizedKey and String in both directions, while values
 * comes straight from the backing map.
 */
package unnamed

class CaseInsensitiveMap<Value : Any> : MutableMap<String, Value> {
    override val size: Int get() = backingMap.size
    override fun isEmpty(): Boolean = backingMap.isEmpty()
    override val keys: MutableSet<String> get() = DelegatingMutableSet(backingMap.keys, { key }, { NormalizedKey.of(this) })
    override val values: MutableCollection<Value> get() = backingMap.values
    override val entries: MutableSet<MutableMap.MutableEntry<String, Value>> get() = DelegatingMutableSet(
        backingMap.entries,
        { MapEntry(key.key, value) },
        { MapEntry(NormalizedKey.of(key), value) }
    )

    private val backingMap = mutableMapOf<NormalizedKey, Value>()

    override fun put(key: String, value: Value): Value? = backingMap.put(NormalizedKey.of(key), value)

    /**
     * Each entry goes through put, so if two source keys normalize alike, the later one replaces
     * the earlier.
     */
    override fun putAll(from: Map<out String, Value>) = from.forEach { put(it.key, it.value) }

    override fun remove(key: String): Value? = backingMap.remove(NormalizedKey.of(key))

    override fun containsValue(value: Value): Boolean = backingMap.containsValue(value)

    override fun containsKey(key: String): Boolean = backingMap.containsKey(NormalizedKey(key))

    override fun get(key: String): Value? = backingMap.get(NormalizedKey.of(key))

    override fun clear() = backingMap.clear()

    override fun hashCode(): Int = backingMap.hashCode()

    override fun equals(other: Any?): Boolean {
        // Only another CaseInsensitiveMap can be equal, even if a plain Map holds the same pairs.
        if (other == null || other !is CaseInsensitiveMap<*>) return false
        return other.backingMap == backingMap
    }
}
