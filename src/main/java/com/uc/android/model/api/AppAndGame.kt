/*
 * Describes an app or game entry as an ItemInterface, keeping id, title and images in private vars
 * that the interface's getters and setters read and replace.
 */
package com.uc.android.model.api

/**
 * Implements ItemInterface's id, title and images; the three app fields are nullable.
 */
data class AppAndGame(
    private var id: Long,
    private var title: String?,
    private var images: List<Picture>?,
    val appId: String?,
    val appPath: String?,
    val deepLinkUrl: String?,
) : ItemInterface {

    override fun getId(): Long = id

    /**
     * Setters change this instance in place, and the data-class equals and hashCode use the
     * current values.
     */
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
}
