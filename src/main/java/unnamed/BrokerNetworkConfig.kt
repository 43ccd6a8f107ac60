/*
 * Supplies the RequestFactory it extends with the broker base URL, a Gson converter and an OkHttp
 * client that has two interceptors and 20-second connect, read and write timeouts.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class BrokerNetworkConfig : RequestFactory() {

    override fun getBaseUrl(): String = BrokerEnvironment.getBrokerUrl()

    override fun getRetryPolicy(): OkHttpClient {
        val unit = TimeUnit.SECONDS
        val connectTimeout = 20L
        val readTimeout = 20L
        val writeTimeout = 20L

        // OkHttp runs application interceptors in the order they are added, so BrokerInterceptor
        // handles each request before the interceptor returned by newBuilder().
        return OkHttpClient.Builder()
            .addInterceptor(BrokerInterceptor())
            .addInterceptor(newBuilder())
            .connectTimeout(connectTimeout, unit)
            .readTimeout(readTimeout, unit)
            .writeTimeout(writeTimeout, unit)
            .build()
    }

    override fun getConverter(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }
}
