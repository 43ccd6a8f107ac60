package unnamed

import kotlin.reflect.KProperty

/**
 * Base class to simplify implementing own properties
 */
abstract class ObservableProperty<V>(initialValue: V) : ReadWriteDelegate<Any?, V> {
    private var value = initialValue


    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // The previous value is captured before the write so afterChange receives it.
        val oldValue = this.value
        // A veto leaves the value untouched and also skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    /**
     * Called before property change.
     * When returns `true` property value will be set and [afterChange] callback called.
     * When returns `false` property value stays untouched and [afterChange] callback is skipped.
     */
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    /**
     * Called immediately after property change
     */
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    }
}
