package unnamed

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit instance of each backend client from its [RequestFactory] (base URL from
 * [BrokerEnvironment], HTTP client with its interceptors, converter).
 */
class RetrofitFactory {

    fun getRetrofit(clientType: ClientType): Retrofit {
        val config: RequestFactory = when (clientType) {
            ClientType.BROKER_CLIENT -> BrokerNetworkConfig()
            ClientType.IS_CLIENT -> ApiServiceConfig()
            ClientType.OAUTH_CLIENT -> ApiConfig()
            ClientType.TV_BEAT_CLIENT -> ApiClientConfig()
            ClientType.FFRW -> SimpleConfig(BrokerEnvironment.getFfrwUrl())
            ClientType.ENTITLEMENT -> SimpleConfig(BrokerEnvironment.getEntitlementUrl())
            ClientType.SIMPLE_CLIENT, ClientType.MOCK_CLIENT -> SimpleConfig(BrokerEnvironment.getApiUrl())
        }
        return Retrofit.Builder()
            .baseUrl(config.getBaseUrl())
            .client(config.getRetryPolicy())
            .addConverterFactory(config.getConverter())
            // Callbacks run on the main thread, as Retrofit does by itself on Android (the JVM
            // platform would call them on OkHttp's threads).
            .callbackExecutor { task -> Handler(Looper.getMainLooper()).post(task) }
            .build()
    }

    /** A client without auth handling (endpoints with full URLs or their own headers). */
    private class SimpleConfig(private val url: String) : RequestFactory() {
        override fun getBaseUrl(): String = url

        override fun getRetryPolicy(): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(newBuilder())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()

        override fun getConverter(): GsonConverterFactory = GsonConverterFactory.create()
    }
}
