/*
 * Groups nullable CdnUrl values for the base API, static files and images.
 */
package com.uc.android.model.NewApi

data class CdnUrls(
    val baseApi: CdnUrl?,
    val baseStatic: CdnUrl?,
    val baseImages: CdnUrl?,
)
