package unnamed

/**
 * Head node of a linked list; the head itself can never be removed.
 */
public open class LinkedListHead : kotlinx.coroutines.internal.a() {
    override fun B(): Boolean = false
    /**
     * C always throws, so the head is never removed this way.
     */
    override fun C(): Boolean = throwHeadRemoveError()

    public fun isHead() = w() === this

    private fun throwHeadRemoveError(): Nothing =
        throw IllegalStateException("head cannot be removed".toString())
}
