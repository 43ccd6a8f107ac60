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

import java.util.concurrent.TimeUnit

class ApiServiceConfig : RequestFactory() {

    override fun getRetryPolicy(): OkHttpClient {
        // Each call builds a fresh client with its own InfoServiceInterceptor.
        return OkHttpClient.Builder()
            .a(InfoServiceInterceptor())
            .b(newBuilder())
            .e(20, TimeUnit.SECONDS)
            .O(20, TimeUnit.SECONDS)
            .J(20, TimeUnit.SECONDS)
            .build()
    }

    override fun getConverter(): GsonConverterFactory {
        // Each model class gets its own deserializer, and OldStripe and Stripe are registered
        // separately.
        val gson = ConfigBuilder2()
            .registerAdapter(BasicTvChannelEvent::class.java, BasicTvChannelEventDeserializer())
            .registerAdapter(Picture::class.java, PictureDeserializer())
            .registerAdapter(ChannelEpg::class.java, ChannelEpgDeserializer())
            .registerAdapter(ForcedAgeRating::class.java, ForcedAgeRatingDeserializer())
            .registerAdapter(OldStripe::class.java, LandingStripeDeserializer())
            .registerAdapter(OldLandingPage::class.java, LandingPageDeserializer())
            .registerAdapter(StripeVod::class.java, StripeVodDeserializer())
            .registerAdapter(Stripe::class.java, StripeDeserializer())
            .build()
        // Retrofit parses response bodies of the registered types through this configured Gson.
        return GsonConverterFactory.create(gson)
    }

    override fun getBaseUrl(): String {
        // The base URL is fetched on every call and is not cached here.
        return StoragePaths.getUrlBaseApi()
    }
}
