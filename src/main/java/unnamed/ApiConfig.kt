package unnamed

import java.util.concurrent.TimeUnit

internal class ApiConfig : RequestFactory() {
	override fun getBaseUrl() : String {
		return BrokerEnvironment.getApiUrl()
	}

	/**
	 * Adds getInterceptor() and three 20-second timeouts through e, O and J.
	 */
	override fun getRetryPolicy() : uz4 {
		return uz4.a()
			.b(getInterceptor())
			.e(20L, TimeUnit.SECONDS)
			.O(20L, TimeUnit.SECONDS)
			.J(20L, TimeUnit.SECONDS)
			.c()
	}

	override fun getConverter() : zu2 {
		return zu2.f()
	}
}
