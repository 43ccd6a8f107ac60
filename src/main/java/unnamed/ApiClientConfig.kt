package unnamed

class ApiClientConfig : RequestFactory() {

    override fun getBaseUrl(): String {
        return BrokerEnvironment.getUrlBaseApi()
    }

    /**
     * Builds a new client on every call, with TvBeatInterceptor added.
     */
    override fun getRetryPolicy(): HttpClient {
        return HttpClient.Builder().addInterceptor(TvBeatInterceptor()).configure(newBuilder()).build()
    }

    override fun getConverter(): ConverterFactory {
        return ConverterFactory.create()
    }
}
