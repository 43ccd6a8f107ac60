package com.uc.android.model.cdn

/**
 * Groups six optional CdnUrl entries, one for each base endpoint of a Cdn.
 */
data class CdnUrls (
    val baseWtms: CdnUrl?,
    val baseApi: CdnUrl?,
    val baseStatic: CdnUrl?,
    val baseImages: CdnUrl?,
    val baseFfrw: CdnUrl?,
    val baseDrm: CdnUrl?
)
