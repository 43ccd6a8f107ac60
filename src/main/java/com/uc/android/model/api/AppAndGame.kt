package com.uc.android.model.api

/**
 * Overrides the ItemInterface fields id, title and images; the three app fields are nullable.
 */
data class AppAndGame(
    override var id: Long,
    override var title: String?,
    override var images: List<Picture>?,
    val appId: String?,
    val appPath: String?,
    val deepLinkUrl: String?,
) : ItemInterface
