package unnamed

/**
 * Controls when sharing of a flow runs, driven by the number of subscribers.
 */
interface zr6 {

	/**
	 * Produces the commands for the sharing coroutine from the given [subscriptionCount] flow.
	 */
	fun a(subscriptionCount: n27<Int>): oh2<xr6>

	companion object {

		val b: zr6 = h27()

		val c: zr6 = i27()

		// Both values go unchanged to j27; the defaults are 0 and Long.MAX_VALUE.
		fun a(stopTimeoutMillis: Long = 0, replayExpirationMillis: Long = Long.MAX_VALUE): zr6 =
			j27(stopTimeoutMillis, replayExpirationMillis)
	}
}
