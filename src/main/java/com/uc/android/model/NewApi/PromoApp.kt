/*
 * Promoted app entry implementing ItemInterface, with links for several platforms.
 */
package com.uc.android.model.NewApi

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
     * "x?id=a.b&hl=en" gives "a.b"; a link without "?id=" is returned whole, and a null link gives
     * "".
     */
    val androidAppPackageName: String
        get() = androidLink?.substringAfter("?id=")?.substringBefore("&") ?: ""
}
