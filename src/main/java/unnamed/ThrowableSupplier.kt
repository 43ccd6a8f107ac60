package unnamed

/**
 * A throwable that can supply another throwable of its own type.
 */
interface ThrowableSupplier<T> where T : Throwable, T : ThrowableSupplier<T> {

    /**
     * This returns a new throwable of T, the implementing type itself.
     */
    fun createThrowable(): T
}
