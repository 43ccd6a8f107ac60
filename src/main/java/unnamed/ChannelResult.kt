/*
 * Wraps a channel operation's outcome in one field: any other value means success, a Failed
 * instance marks failure, and a Closed one also carries a cause. Callers read it through
 * getOrNull, getOrThrow or exceptionOrNull.
 */
package unnamed

@JvmInline
public value class ChannelResult<out T>(
    val value_: Any?
) {
    /**
     * Returns the encapsulated value if this instance represents success or `null`
     * if it is a failure.
     */
    public inline fun getOrNull(): T? =
        when {
            value_ is Failed ->
                null
            else ->
                value_ as T
        }

    public fun getOrThrow(): T {
        // A success value, even null, is returned as it is; a closed result rethrows its cause
        // when it has one.
        if (value_ !is Failed) return value_ as T
        if (value_ is Closed) {
            val cause = value_.cause
            if (cause != null) throw cause
        }
        throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $value_")
    }

    public fun exceptionOrNull(): Throwable? =
            if (value_ is Closed) value_.cause else null

    public open class Failed {
        override fun toString(): String = "Failed"
    }

    internal class Closed(
            @JvmField
            val cause: Throwable?
    ): Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        /**
         * A null cause hashes to 0 through Kotlin's nullable hashCode, so it stays consistent with
         * equals.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        /**
         * One shared Failed backs every failed() result, and it holds no cause.
         */
        private val FAILED = Failed()

        public fun <E> success(value: E): ChannelResult<E> = ChannelResult<E>(value)
        public fun <E> failed(): ChannelResult<E> = ChannelResult<E>(FAILED)
        public fun <E> closed(cause: Throwable?): ChannelResult<E> = ChannelResult<E>(Closed(cause))
    }

    public fun isClosed(): Boolean = value_ is Closed

    override fun toString(): String = if (value_ is Closed) value_.toString() else "Value($value_)"

}
