package unnamed

import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class BrokerNetworkConfig : RequestFactory() {

    /**
     * Read from BrokerEnvironment on every call, not cached here.
     */
    override fun getBaseUrl(): String = BrokerEnvironment.getBrokerBaseUrl()

    /**
     * Builds the whole client, not just a retry policy: one interceptor and all three timeouts at
     * 20 seconds.
     */
    override fun getRetryPolicy(): OkHttpClient {
        val unit = TimeUnit.SECONDS
        val connectTimeout = 20L
        val readTimeout = 20L
        val writeTimeout = 20L

        return OkHttpClient.Builder()
            .a(BrokerInterceptor())
            .b(newBuilder())
            .e(connectTimeout, unit)
            .O(readTimeout, unit)
            .J(writeTimeout, unit)
            .c()
    }

    override fun getConverter(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }
}
