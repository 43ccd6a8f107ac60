/*
 * Maps a StripeType to a concrete stripe bound to the given host; isFromHeroPage reaches only the
 * two stripe classes that take it.
 */
package unnamed

import com.uc.android.model.landingpage.OldStripe.StripeType

object StripeFactory {

    /**
     * LIVE, RECOMMENDATION_ONLY and LIVE_RECOMMENDATION_ONLY all give NowOnTvStripe, APP and
     * APPS_AND_GAMES both give AppPromoStripe, and any other type returns null, which callers must
     * handle.
     */
    fun create(container: StripeHost, stripeType: StripeType, isFromHeroPage: Boolean): StripeBase? = when(stripeType) { //工厂方法获取StripeBase类的容取
        StripeType.LIVE -> NowOnTvStripe(container,stripeType)
        StripeType.VOD -> HomeOnDemandStripe(container, stripeType, isFromHeroPage)
        StripeType.RADIO -> RadioStripe(container, stripeType)
        StripeType.APP -> AppPromoStripe(container, stripeType)
        StripeType.APPS_AND_GAMES -> AppPromoStripe(container, stripeType)
        StripeType.RECOMMENDATION_ONLY -> NowOnTvStripe(container,stripeType)
        StripeType.CUSTOM_CATALOGUE -> StripeViewHolder2(container,stripeType,isFromHeroPage)
        StripeType.LIVE_RECOMMENDATION_ONLY -> NowOnTvStripe(container,stripeType)
        else -> null
    }
}
