/*
 * Holds a service provider's identity, support contacts, images and Widevine, PlayReady and
 * FairPlay license URLs, with every field nullable and defaulting to null.
 */
package com.uc.android.model.user

import com.uc.android.model.api.Picture
import com.uc.android.model.login.SupportPhones

/**
 * Only identifier is a var, so it can be changed after construction; equals and copy use all
 * fourteen properties.
 */
data class ServiceProvider(
    val id: String? = null,
    val name: String? = null,
    var identifier: String? = null,
    val country: String? = null,
    val supportPhoneNumber: String? = null,
    val supportPhones: ArrayList<SupportPhones>? = null,
    val supportWebAddress: String? = null,
    val supportEmail: String? = null,
    val microSiteUrl: String? = null,
    val licenseServerUrlWidewine: String? = null,
    val licenseServerUrlPlayready: String? = null,
    val licenseServerUrlFairplay: String? = null,
    val certificateUrlFairplay: String? = null,
    val images: ArrayList<Picture>? = null
)
