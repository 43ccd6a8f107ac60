/*
 * A string property delegate that reads a parameter from the first of several maps and writes it
 * to all of them.
 */
package unnamed

import kotlin.reflect.KProperty

class ParamDelegate(
    private val paramKey: String,
    private val stores: List<MutableMap<String, String>>
) {
    /**
     * Returns an empty string when the list is empty or the first map lacks the key; later maps
     * are never read.
     */
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): String = stores.firstOrNull()?.get(paramKey) ?: ""

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: String
    ) {
        // With an empty list, the written value is dropped.
        stores.forEach { store ->
            store[paramKey] = value
        }
    }
}
