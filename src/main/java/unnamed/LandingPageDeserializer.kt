/*
 * Turns landing-page JSON into an OldLandingPage. It reads the cutvOption and vodOption flags
 * first, then sends each element of the stripes array through parseStripe. parseStripe hands
 * supported stripes to a private Gson that carries LandingStripeDeserializer. The vodOption flag
 * is passed into every stripe parse, so banner stripes lose their VOD banners when it is false.
 * Stripes with no type, or an unsupported type, come back null and are skipped.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.landingpage.OldLandingPage
import com.uc.android.model.landingpage.OldStripe

import java.lang.reflect.Type

class LandingPageDeserializer : JsonDeserializer<OldLandingPage> {
    /**
     * A separate Gson, so that OldStripe objects go through LandingStripeDeserializer when a
     * stripe is parsed.
     */
    private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(OldStripe::class.java, LandingStripeDeserializer())
            .create()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): OldLandingPage {
        // A null element throws, and so does a non-object element, which fails in asJsonObject.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Json null exception")

        // A missing or JSON-null flag reads as false, the same rule vodOption follows below.
        val cutvOption = jsonObject.has("cutvOption") && !jsonObject.get("cutvOption").isJsonNull && jsonObject.get("cutvOption").asBoolean
        var vodOption = false
        if (jsonObject.has("vodOption") && !jsonObject.get("vodOption").isJsonNull) {
            vodOption = jsonObject.get("vodOption").asBoolean
        }
        val landingPage = OldLandingPage(cutvOption, vodOption)

        // A missing or null stripes key leaves the page with no stripes.
        if (jsonObject.has("stripes") && !jsonObject.get("stripes").isJsonNull) {
            val stripesArray = jsonObject.getAsJsonArray("stripes")
            for (element in stripesArray) {
                val stripe = parseStripe(element, vodOption)
                if (stripe != null) {
                    landingPage.addStripe(stripe)
                }
            }
        }

        return landingPage
    }

    /**
     * The element must be a JSON object. The VOD flag only affects banner stripes.
     */
    fun parseStripe(stripeJson: JsonElement, isVodAvailable: Boolean): OldStripe? {
        val stripeMap = stripeJson.asJsonObject
        // No type key, or a type that OldStripe.stripeTypeSupported rejects, gives null.
        if (stripeMap.has(TYPE_KEY)) {
            val stripeType = stripeMap.get(TYPE_KEY).asString
            if (OldStripe.stripeTypeSupported(stripeType)) {
                val currentStripe = gson.fromJson(stripeMap, OldStripe::class.java)
                // Without VOD, VOD banners are removed from banner stripes
                if (currentStripe.type === OldStripe.StripeType.BANNER && !isVodAvailable) {
                    currentStripe.items.removeAll {
                        // Items that are not HomeScreenBanner give a null type and so are kept.
                        val item = it as? HomeScreenBanner
                        item?.type == HomeScreenBanner.BannerType.VOD
                    }
                }
                return currentStripe
            }
        }
        return null
    }

    companion object {
        private const val TYPE_KEY = "type"
    }
}
