/*
 * PromoApp holds a promoted app's display data and store links, and exposes id, title and images
 * through ItemInterface's getters and setters. It also pulls an Android package name out of its
 * store link.
 */
package com.uc.android.model.api

data class PromoApp(
    private var id: Long,
    private var title: String?,
    private var images: List<Picture>?,
    val order: Int,
    val androidLink: String?,
    val iOsLink: String?,
    val webLink: String?,
    val otherLink: String?
) : ItemInterface {

    override fun getId(): Long = id

    override fun setId(id: Long) {
        this.id = id
    }

    override fun getTitle(): String? = title

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun getImages(): List<Picture>? = images

    override fun setImages(images: List<Picture>?) {
        this.images = images
    }

    /**
     * Takes the text after "?id=" up to the first "&", so "...details?id=a.b&hl=en" gives "a.b". A
     * link without "?id=" is returned whole up to its first "&". A null link gives "".
     */
    fun getAndroidAppPackageName(): String {
        return androidLink?.substringAfter("?id=")?.substringBefore("&") ?: ""
    }
}
