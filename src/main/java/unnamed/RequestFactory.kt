package unnamed

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter

abstract class RequestFactory {

    /**
     * Get base URL of all the requests.
     */
    abstract fun getBaseUrl(): String

    /**
     * Get the body converter.
     */
    abstract fun getConverter(): Converter.Factory

    /**
     * Get the HTTP client (interceptors and timeouts) for requests.
     */
    abstract fun getRetryPolicy(): OkHttpClient

    /**
     * Return a request step that sets the JSON content type on every request (a body's own type wins).
     */
    fun newBuilder(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Content-Type", "application/json").build())
    }

}
