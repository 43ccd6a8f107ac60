/*
 * Describes one CDN entry; Gson maps its JSON "domains" object onto urls.
 */
package com.uc.android.model.cdn

import com.google.gson.annotations.SerializedName

data class Cdn(
        val id:Int = 0,
        val identifier:String? = null,
        @field:SerializedName("domains")
        val urls: CdnUrls? = null,
        val isDefault: Boolean = false
)
