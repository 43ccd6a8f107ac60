/*
 * Singleton clock that reads time from System.nanoTime, a monotonic counter, not wall-clock time.
 */
package unnamed

object NanoClock : Clock2() {

    override fun nowNanos() = System.nanoTime()
}
