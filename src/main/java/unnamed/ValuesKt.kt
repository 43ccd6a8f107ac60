package unnamed

/**
 * A convenience extension function to determine whether a [Response]
 * represents a successful operation and contains nonnull value.
 */
inline val Response<*>.hasValue: Boolean
    get() = isSuccessful && value != null

/**
 * A convenience extension function to guarantee that a [Response]
 * object contains nonnull value in operations that consume
 * said responses.
 */
inline fun <T> Response<T>.requireValue(): T {
    // Throws NullPointerException when value is null; check hasValue first to avoid it.
    return value!!
}
