package com.uc.android.model.landingpage

import java.util.ArrayList
import unnamed.ok6

/**
 * getStripeByType returns only the first stripe of a given type, or null if none matches.
 */
data class LandingPage(
    @field:ok6("cutvOption") val cuTvOption: Boolean = false,
    @field:ok6("vodOption") val vodOption: Boolean = false,
    val stripes: ArrayList<Stripe> = arrayListOf()) {

    /**
     * Return Stripe with given type
     *
     * @param [type] [Stripe.StripeType]
     * @return [Stripe]
     */
    fun getStripeByType(type: Stripe.StripeType): Stripe? = stripes.firstOrNull { it.type == type }

}
