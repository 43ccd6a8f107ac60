package unnamed

/**
 * Callback that receives the new value of type T.
 */
interface ValueObserver<T> {
    fun onChanged(newValue: T)
}
