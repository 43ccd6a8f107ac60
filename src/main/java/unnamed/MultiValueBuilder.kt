/*
 * Declares a mutable store mapping string names to lists of string values, with bulk copy,
 * clearing, lookup and a read-only flag.
 */
package unnamed

interface MultiValueBuilder {
    val entries: Set<Map.Entry<String, List<String>>>

    fun putAll(other: MultiValues)

    val isReadOnly: Boolean

    fun clear()

    fun get(name: String): List<String>?

    fun addAll(name: String, values: Iterable<String>)

    fun add(name: String, value: String)

    fun isEmpty(): Boolean

    fun names(): Set<String>
}
