package com.uc.android.model.features

import java.util.ArrayList

/**
 * Model class to represent a CDN feature.
 *
 * @param identifier Unique id to identify the feature.
 * @param isActive false if feature is not active.
 * @param applyOnCdns list of the CDNs the feature applies to.
 * @param applyOnBrands list of the brands the feature applies to.
 * @param value value for the feature.
 */
data class CdnFeature(
    val identifier: String?,
    val isActive: Boolean = false,
    val applyOnCdns: ArrayList<Int>?,
    val applyOnBrands: ArrayList<String>?,
    val value: Any?
)
