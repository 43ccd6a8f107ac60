package unnamed

/**
 * Iterator whose [hasNext] suspends.
 */
interface SuspendIterator<out E> {

    suspend fun hasNext(): Boolean

    /**
     * Call this only after hasNext returned true, because next itself cannot suspend.
     */
    fun next(): E
}
