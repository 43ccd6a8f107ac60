/*
 * Turns one landing-page stripe JSON object into an OldStripe. The object's "type" string picks a
 * StripeType, and that type sets the class each entry of "items" is parsed into: PromoApp, Vod,
 * Channel, HomeScreenBanner, Character or AppAndGame, or BasicTvChannelEvent for the three live
 * and recommendation types. Every branch then fills the same fields in the same order: the type,
 * the parsed items in array order, a title that falls back to an empty string and a
 * bannerCycleTime that falls back to 0. Items are parsed by a separate Gson held in a field, not
 * through the deserialization context.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.uc.android.model.api.AppAndGame
import com.uc.android.model.api.Character
import com.uc.android.model.api.HomeScreenBanner
import com.uc.android.model.api.PromoApp
import com.uc.android.model.api.Vod
import com.uc.android.model.guide.BasicTvChannelEvent
import com.uc.android.model.guide.Channel
import com.uc.android.model.landingpage.OldStripe

import java.lang.reflect.Type
import java.util.Locale

class LandingStripeDeserializer : JsonDeserializer<OldStripe> {
    /**
     * A plain Gson with default settings, reused across calls, so adapters registered on the Gson
     * that invokes this deserializer do not apply to the items.
     */
    @JvmField
    val itemParser: Gson = Gson()

    companion object {}

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): OldStripe {
        // A null element fails here with JsonParseException, and a non-object element such as an
        // array makes asJsonObject throw instead.
        val kl: JsonObject = json?.asJsonObject ?: throw JsonParseException("Json null exception")

        val stripe: OldStripe
        // Uppercasing with Locale.ROOT makes the match case-insensitive and independent of the
        // device locale, so "vod" or "Vod" both become VOD. A name with no matching constant makes
        // valueOf throw IllegalArgumentException, and a missing "type" key gives a null element
        // and a NullPointerException, so the whole stripe fails rather than being skipped.
        val stripeType = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

        // The branches differ only in the item class, and each one assigns stripe exactly once
        // before the return below reads it.
        when (stripeType) {
            OldStripe.StripeType.APP-> {
                stripe = OldStripe()
                // Reads and converts "type" a second time, which yields the same constant as
                // stripeType above.
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                // Without an "items" key, no items are added.
                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        // Gson returns null for a JSON null entry, so the check below skips such
                        // entries and keeps the others in order. An entry whose shape does not fit
                        // the class makes fromJson throw JsonSyntaxException, which fails the
                        // whole stripe.
                        val parsedItem = itemParser.fromJson(it, PromoApp::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }

                // A missing or explicit null "title" gives "", so title is never null after this
                // line.
                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                // A missing or null value gives 0, and {"bannerCycleTime": 5000} gives 5000. A
                // numeric string such as "5000" also converts through asInt.
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                // Logged once per stripe, after all of its fields are set.
                Logger4.log("Landing page stripe parsed")

            }

            // Same steps as the APP branch, with each item parsed as Vod.
            OldStripe.StripeType.VOD -> {
                stripe = OldStripe()
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        val parsedItem = itemParser.fromJson(it, Vod::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }

                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                Logger4.log("Landing page stripe parsed")
            }

            // Same steps, with each item parsed as Channel.
            OldStripe.StripeType.RADIO -> {
                stripe = OldStripe()
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        val parsedItem = itemParser.fromJson(it, Channel::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }

                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                Logger4.log("Landing page stripe parsed")
            }

            // Same steps, with each item parsed as HomeScreenBanner.
            OldStripe.StripeType.BANNER -> {
                stripe = OldStripe()
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        val parsedItem = itemParser.fromJson(it, HomeScreenBanner::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }

                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                Logger4.log("Landing page stripe parsed")
            }

            // Same steps, with each item parsed as Character.
            OldStripe.StripeType.CUSTOM_CATALOGUE -> {
                stripe = OldStripe()
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        val parsedItem = itemParser.fromJson(it, Character::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }


                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                Logger4.log("Landing page stripe parsed")
            }
            // Same steps, with each item parsed as AppAndGame.
            OldStripe.StripeType.APPS_AND_GAMES -> {
                stripe = OldStripe()
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        val parsedItem = itemParser.fromJson(it, AppAndGame::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }


                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                Logger4.log("Landing page stripe parsed")
            }

            // Three types share one branch and one item class. stripe.type still holds whichever
            // of the three the JSON named, because it is set from the string rather than fixed.
            OldStripe.StripeType.LIVE,
            OldStripe.StripeType.RECOMMENDATION_ONLY,
            OldStripe.StripeType.LIVE_RECOMMENDATION_ONLY -> {
                stripe = OldStripe()
                stripe.type = OldStripe.StripeType.valueOf(kl.get("type").asString.uppercase(Locale.ROOT))

                if (kl.has("items")) {
                    kl.getAsJsonArray("items").forEach {
                        val parsedItem = itemParser.fromJson(it, BasicTvChannelEvent::class.java)
                        if (it != null && parsedItem != null) {
                            stripe.addStripeItem(parsedItem)
                        }
                    }
                }

                stripe.title = if (kl.has("title") && !kl.get("title").isJsonNull) kl.get("title").asString else ""
                stripe.bannerCycleTime = if (kl.has("bannerCycleTime") && !kl.get("bannerCycleTime").isJsonNull) kl.get("bannerCycleTime").asInt else 0;
                Logger4.log("Landing page stripe parsed")
            }
        }

        // Each branch creates a new OldStripe, so every call returns a fresh object.
        return stripe
    }



}
