package unnamed

import com.uc.android.model.api.Picture
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.ChannelEpg
import com.uc.android.model.guide.ForcedAgeRating
import com.uc.android.model.landingpage.OldLandingPage
import com.uc.android.model.landingpage.OldStripe
import com.uc.android.model.landingpage.Stripe
import com.uc.android.model.landingpage.StripeDeserializer
import com.uc.android.model.vod.StripeVod
import com.uc.android.util.rest.interceptor.InfoServiceInterceptor

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceConfig : RequestFactory() {

    override fun getRetryPolicy(): OkHttpClient {
        // Each call builds a fresh client with its own InfoServiceInterceptor.
        return OkHttpClient.Builder()
            .addInterceptor(InfoServiceInterceptor())
            .addInterceptor(newBuilder())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    override fun getConverter(): GsonConverterFactory {
        // Each model class gets its own deserializer, and OldStripe and Stripe are registered
        // separately.
        val gson = GsonBuilder()
            .registerTypeAdapter(BasicTvChannelEvent::class.java, BasicTvChannelEventDeserializer())
            .registerTypeAdapter(Picture::class.java, PictureDeserializer())
            .registerTypeAdapter(ChannelEpg::class.java, ChannelEpgDeserializer())
            .registerTypeAdapter(ForcedAgeRating::class.java, ForcedAgeRatingDeserializer())
            .registerTypeAdapter(OldStripe::class.java, LandingStripeDeserializer())
            .registerTypeAdapter(OldLandingPage::class.java, LandingPageDeserializer())
            .registerTypeAdapter(StripeVod::class.java, StripeVodDeserializer())
            .registerTypeAdapter(Stripe::class.java, StripeDeserializer())
            .create()
        // Retrofit parses response bodies of the registered types through this configured Gson.
        return GsonConverterFactory.create(gson)
    }

    override fun getBaseUrl(): String {
        // The base URL is fetched on every call and is not cached here.
        return BrokerEnvironment.getApiUrl()
    }
}
