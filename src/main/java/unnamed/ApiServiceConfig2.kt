/*
 * Supplies a request factory with the entitlement base URL, an HTTP client with an OAuth auth
 * interceptor and 20-second connect, write and read timeouts, and a converter built from
 * ConfigBuilder2.
 */
package unnamed

import java.util.concurrent.TimeUnit

class ApiServiceConfig2 : RequestFactory() {
    override fun getBaseUrl(): String = BrokerEnvironment.getUrlBaseEntitlement()

    override fun getRetryPolicy(): HttpClient {
        return HttpClient.Builder()
            .addInterceptor(AuthInterceptor(ApiServiceLocator().getOauthService()))
            .setRequestBuilder(newBuilder())
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }
    override fun getConverter(): ConverterFactory = ConverterFactory.create(ConfigBuilder2().build())
}
