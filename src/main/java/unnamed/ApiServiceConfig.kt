/*
 * Overrides three RequestFactory hooks to supply an OkHttp client, a Gson-based converter and the
 * base URL from BrokerEnvironment. The client applies two interceptors and a 20-second limit to
 * connect, read and write. The converter maps four model types through their own deserializers.
 */
package unnamed

import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.landingpage.OldLandingPage
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.landingpage.Stripe
import com.uc.android.model.landingpage.StripeDeserializer
import com.uc.android.util.rest.interceptor.InfoServiceInterceptor

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceConfig : RequestFactory() {

    /**
     * Builds a new client on each call. OkHttp runs application interceptors in the order they are
     * added, so InfoServiceInterceptor sees each request before the one from newBuilder().
     */
    override fun getRetryPolicy(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(InfoServiceInterceptor())
            .addInterceptor(newBuilder())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    override fun getConverter(): GsonConverterFactory {
        // Model classes with a deserializer of their own get it (OldStripe and Stripe separately);
        // Picture, ChannelEpg, ForcedAgeRating and StripeVod use Gson's default mapping.
        val gson = GsonBuilder()
            .registerTypeAdapter(BasicTvChannelEvent::class.java, BasicTvChannelEventDeserializer())
            .registerTypeAdapter(OldStripe::class.java, LandingStripeDeserializer())
            .registerTypeAdapter(OldLandingPage::class.java, LandingPageDeserializer())
            .registerTypeAdapter(Stripe::class.java, StripeDeserializer())
            .create()
        // A fresh Gson instance with these adapters is created on each call.
        return GsonConverterFactory.create(gson)
    }

    override fun getBaseUrl(): String {
        return BrokerEnvironment.getApiUrl()
    }
}
