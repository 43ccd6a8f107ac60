/*
 * Holds a service provider's identity, support contacts, license server and certificate URLs, and
 * images, with every field nullable and defaulting to null.
 */
package com.uc.android.model.NewApi

import com.uc.android.model.SupportPhones
import java.util.ArrayList

/**
 * Only identifier is var, so it alone can change after construction; equals and copy cover all
 * listed fields.
 */
data class ServiceProvider(
        val id:String? = null,
        val name: String? = null,
        var identifier: String? = null,
        val country: String? = null,
        val supportPhoneNumber: String? = null,
        val supportPhones :ArrayList<SupportPhones>? = null,
        val supportWebAddress:String? = null,
        val supportEmail : String? = null,
        val microSiteUrl:String? = null,
        val licenseServerUrlWidewine:String? = null,
        val licenseServerUrlPlayready:String? = null,
        val licenseServerUrlFairplay:String? = null,
        val certificateUrlFairplay:String? = null,
        val images :ArrayList<Picture>? = null
)
