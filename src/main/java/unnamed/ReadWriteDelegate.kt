package unnamed

import kotlin.reflect.KProperty

/**
 * [ReadWriteDelegate] is an interface which provides [getValue] and [setValue] functions for a delegated property.
 *
 * @param T The type of object that owns the delegated property.
 * @param V The type of value this delegate provides for the property.
 */
interface ReadWriteDelegate<in T, V> : ReadOnlyDelegate<T, V> {

    /**
     * Returns the value of the property for the given object.
     *
     * @param thisRef An object for which the value is requested.
     * @param property A description for the property.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * Sets the value of the property for the given object.
     *
     * @param thisRef An object for which the value is set.
     * @param property A description for the property.
     * @param value The new value.
     */
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
