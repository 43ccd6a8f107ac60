/*
 * Receives a token that may be null, plus countdown ticks with the time left.
 */
package unnamed

interface TokenCallback<T> {
    fun onToken(token: T?)

    fun onTick(timeLeft: Long)
}
