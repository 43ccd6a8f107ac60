package com.uc.android.model.cdn

/**
 * Holds the two optional strings, be and af31, for one CdnUrls entry.
 */
data class CdnUrl (
    val be: String?,
    val af31: String?
)
