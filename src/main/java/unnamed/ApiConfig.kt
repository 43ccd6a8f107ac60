/*
 * Overrides the three RequestFactory hooks: the base URL is read from BrokerEnvironment on each
 * call, the HTTP client comes from getRetryPolicy, and JSON is handled by a Gson converter.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class ApiConfig : RequestFactory() {
	override fun getBaseUrl() : String {
		return BrokerEnvironment.getApiUrl()
	}

	/**
	 * Adds the OTP/device auth interceptor and three 20-second timeouts.
	 */
	override fun getRetryPolicy() : OkHttpClient {
		// Each call builds a new client, because nothing here keeps or reuses one.
		return OkHttpClient.Builder()
			.addInterceptor(OtpAuthInterceptor())
			.connectTimeout(20L, TimeUnit.SECONDS)
			.readTimeout(20L, TimeUnit.SECONDS)
			.writeTimeout(20L, TimeUnit.SECONDS)
			.build()
	}

	override fun getConverter() : GsonConverterFactory {
		return GsonConverterFactory.create()
	}
}
