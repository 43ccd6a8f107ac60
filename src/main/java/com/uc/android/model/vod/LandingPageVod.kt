package com.uc.android.model.vod

import com.uc.android.model.api.Picture

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class LandingPageVod (

	@SerializedName("cutvOption") val isCutvOption: Boolean = false,
	@SerializedName("vodOption") val isVodOption: Boolean = false,
	val stripes: List<StripeVod> = ArrayList(),
	val id: Long? = null,
	val layout: String? = null,
	val title: String? = null,
	val description: String? = null,
	var images: List<Picture> = ArrayList()

) {

	/**
	 * Returns the first found stripe with given title.
	 * If no stripe matches the provided [stripeTitle],
	 * null will be returned
	 */
	fun getStripeByTitle(stripeTitle: String?): StripeVod? {
		// Case is ignored and the first match in list order wins. A null stripeTitle matches a
		// stripe whose title is null.
		stripes.forEach { stripe ->
			if (stripe?.title.equals(stripeTitle, true)) {
				return stripe
			}
		}

		return null
	}

	fun numberOfStripes() = stripes.size

}
