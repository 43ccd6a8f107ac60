package unnamed

/**
 * Continues the chain with a copy that carries the state prepared by its call.
 */
object RequestInterceptor : xd3 {

	override fun a(chain : xd3.a) : a86 {

		// Throws ClassCastException if the chain is not an e06.
		val realChain = chain as e06
		return realChain.d(exchange = realChain.e().u(realChain)).a(realChain.j())
	}
}
