package com.uc.android.model.api

data class PromoApp(
    override var id: Long,
    override var title: String?,
    override var images: List<Picture>?,
    val order: Int,
    val androidLink: String?,
    val iOsLink: String?,
    val webLink: String?,
    val otherLink: String?
) : ItemInterface {

    /**
     * For "...?id=a.b&hl=en" this gives "a.b"; "" when null, whole link when "?id=" is absent.
     */
    fun getAndroidAppPackageName(): String {
        return androidLink?.substringAfter("?id=")?.substringBefore("&") ?: ""
    }
}
