/*
 * Holds landing page options read from JSON, with cutvOption and vodOption mapped by Gson names.
 * getStripeByType returns the first stripe of the given type, or null if none matches.
 */
package com.uc.android.model.landingpage

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class LandingPage(
    @field:SerializedName("cutvOption") val cuTvOption: Boolean = false,
    @field:SerializedName("vodOption") val vodOption: Boolean = false,
    val stripes: ArrayList<Stripe> = arrayListOf()) {

    /**
     * Return Stripe with given type
     *
     * @param [type] [Stripe.StripeType]
     * @return [Stripe]
     */
    fun getStripeByType(type: Stripe.StripeType): Stripe? = stripes.firstOrNull { it.type == type }

}
