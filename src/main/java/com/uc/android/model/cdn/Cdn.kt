package com.uc.android.model.cdn

import unnamed.PropertyName

/**
 * Defaults on every parameter give a no-argument constructor.
 */
data class Cdn(
        val id:Int = 0,
        val identifier:String? = null,
        @field:PropertyName("domains")
        val urls: CdnUrls? = null,
        val isDefault: Boolean = false
)
