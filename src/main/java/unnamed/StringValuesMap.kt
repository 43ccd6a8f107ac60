/*
 * Stores name-to-values lists, copying the input at construction into either a case-insensitive or
 * a plain map, chosen by caseInsensitiveName. Lookups, iteration and the name set all read that
 * map.
 */
package unnamed

/**
 * A collection that maps names to lists of their values, optionally ignoring the case of names.
 */
public open class StringValuesMap(
    public override val caseInsensitiveName: Boolean,
    values: Map<String, List<String>>
) : StringValues {

    private val valuesMap: Map<String, List<String>>

    public override val entries: Set<Map.Entry<String, List<String>>>
        get() = valuesMap.entries.unmodifiable()

    init {
        val mapValues = when {
            caseInsensitiveName -> caseInsensitiveMap()
            else -> mutableMapOf()
        }

        values.forEach { (key, values) ->
            val newValues = ArrayList<String>(values.size)
            newValues.addAll(values)
            mapValues.put(key, newValues)
        }

        valuesMap = mapValues
    }

    public override fun forEach(body: (String, List<String>) -> Unit) {
        valuesMap.forEach { body(it.key, it.value) }
    }

    /**
     * get returns the first value: a name mapped to [a, b] yields a, while an absent name or an
     * empty list yields null.
     */
    override fun get(name: String): String? = listForKey(name)?.firstOrNull()
    override fun getAll(name: String): List<String>? = listForKey(name)

    public fun listForKey(name: String): List<String>? = valuesMap[name]

    public override fun names(): Set<String> = valuesMap.keys.unmodifiable()

    public override fun isEmpty(): Boolean = valuesMap.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equality requires the same case flag and equal entries, and can hold against any
        // StringValues.
        return other is StringValues &&
                caseInsensitiveName == other.caseInsensitiveName &&
                entriesEquals(entries, other.entries)
    }

    /**
     * The hash is seeded with the case flag so it stays consistent with equals, which also
     * compares that flag.
     */
    override fun hashCode(): Int = entriesHashCode(entries, 31 * caseInsensitiveName.hashCode())
}
