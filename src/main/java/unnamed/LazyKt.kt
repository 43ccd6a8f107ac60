package unnamed

/**
 * Returns a new lazy we are using the default lazy thread safety mode
 *
 * See [LazyMode.SYNCHRONIZED]
 *
 * @param initializer The initializer
 * @return The lazy instance
 */
fun <T> lazy(initializer: Initializer<T>): LazyValue<T> = LockedLazy(initializer)

/**
 * Returns a lazy with the provided lazy thread safety mode
 *
 * @param mode A lazy thread safety mode
 * @param initializer The value initializer
 * @return The lazy instance
 */
fun <T> lazy(mode: LazyMode, initializer: Initializer<T>): LazyValue<T> = when (mode) {
    // The one-argument overload creates the same class as this branch. This `when` has no else, so
    // it must cover every LazyMode, and a new mode fails to compile until it is mapped here.
    LazyMode.SYNCHRONIZED -> LockedLazy(initializer)
    LazyMode.PUBLICATION -> SynchronizedLazy(initializer)
    LazyMode.NONE -> UnsafeLazy(initializer)
}
