/*
 * Maps each of the three matching Stripe.StripeType values one-to-one onto these categories. Any
 * other type, or null, gives null, so callers must handle stripes that fit no category.
 */
package unnamed

import com.uc.android.model.landingpage.Stripe

enum class StripeCategory {
    LIVE,
    RECOMMENDATION_ONLY,
    LIVE_RECOMMENDATION_ONLY;
    companion object {
        fun fromStripeType(stripeType: Stripe.StripeType?): StripeCategory? {
            return when (stripeType) {
                Stripe.StripeType.LIVE -> LIVE
                Stripe.StripeType.RECOMMENDATION_ONLY -> RECOMMENDATION_ONLY
                Stripe.StripeType.LIVE_RECOMMENDATION_ONLY -> LIVE_RECOMMENDATION_ONLY
                else -> null
            }
        }
    }
}
