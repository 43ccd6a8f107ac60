/*
 * A feature entry whose active flag defaults to false, with integer CDN list and untyped value.
 */
package com.uc.android.model.NewApi.features

import java.util.ArrayList

data class CdnFeature(
    val identifier:String?,
    val isActive:Boolean = false,
    val applyOnCdns:ArrayList<Int>?,
    val value:Any?
)
