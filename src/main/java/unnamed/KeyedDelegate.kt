/*
 * Read-only property delegate whose getValue returns what extractValue takes from the owning
 * KeyedValueOwner.
 */
package unnamed

internal class KeyedDelegate<K : Any, V : Any, out T : V>(
    key: ClassRef<out K>,
    id: Int
) : KeyedValueOwner.Accessor<K, V, T>(key, id), ReadOnlyDelegate<KeyedValueOwner<K, V>, V> {
    override fun getValue(thisRef: KeyedValueOwner<K, V>, property: PropertyRef<*>): T = extractValue(thisRef)
}
