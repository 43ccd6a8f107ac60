package com.uc.android.model.landingpage

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * Data class which represents a landing page
 * @property [stripes] [ArrayList]
 */
data class OldLandingPage(
    @field:SerializedName("cutvOption") val cuTvOption: Boolean = false,
    @field:SerializedName("vodOption") val vodOption: Boolean = false,
    val stripes: ArrayList<OldStripe> = arrayListOf()
){

    /**
     * Check if [list1] and [list2] are the same
     *
     * @param [list1] [ArrayList] of [OldStripe]
     * @param [list2] [ArrayList] of [OldStripe]
     * @return [Boolean]
     */
    private fun areListsTheSame(list1: ArrayList<OldStripe>, list2: ArrayList<OldStripe>): Boolean =
        if(list1.size == list2.size){
            (0 until list1.size).all { list1[it] == list2[it] }
        }else{
            // Lists of different sizes are never equal. Stripes are compared pairwise in order, so
            // the same stripes in another order are unequal.
            false
        }

    /**
     * Add [OldStripe] to [stripes]
     *
     * @param [stripe] [OldStripe]
     */
    fun addStripe(stripe: OldStripe): Boolean = stripes.add(stripe)

    /**
     * Check if given landing page is equal to this one
     *
     * @param [other] obj to compare
     * @return [Boolean]
     */
    override fun equals(other: Any?): Boolean =
        if(other is OldLandingPage)
            /**
             * Only the two options and the stripes take part. Any object that is not an
             * OldLandingPage falls to identity comparison.
             */
            cuTvOption == other.cuTvOption &&
            vodOption == other.vodOption &&
            areListsTheSame(stripes, other.stripes)
        else
            super.equals(other)


    /**
     * Return OldStripe with given type
     *
     * @param [type] [OldStripe.StripeType]
     * @return [OldStripe]
     */
    fun getStripeByType(type: OldStripe.StripeType): OldStripe? = stripes.firstOrNull { it.type == type }
}
