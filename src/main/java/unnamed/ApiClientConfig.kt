/*
 * Supplies the request factory with its base URL from the broker environment, an OkHttp client
 * with two interceptors added in that order, and a Gson converter.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientConfig : RequestFactory() {

    override fun getBaseUrl(): String {
        return BrokerEnvironment.getApiUrl()
    }

    override fun getRetryPolicy(): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(TvBeatInterceptor()).addInterceptor(newBuilder()).build()
    }

    override fun getConverter(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }
}
