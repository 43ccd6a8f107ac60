/*
 * Starts an asynchronous time request whose result TimeCallback delivers to the caller.
 */
package unnamed

class TimeProvider(private val timeApi: TimeApi) {
    fun fetchTime(callback: ResultCallback<Long>) {
        timeApi.getTime().enqueue(TimeCallback(callback))
    }

    companion object {
    }
}
