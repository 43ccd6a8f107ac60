/*
 * Holds one external link with per-platform links, pictures, order and title, and carries it
 * through an Android Parcel. writeToParcel writes the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that sequence. Adding, removing or
 * reordering a field on one side must therefore be mirrored on the other.
 */
package com.uc.android.model.landingpage

import android.os.Parcel
import android.os.Parcelable
import com.uc.android.model.api.Picture
import java.util.ArrayList

data class ExternalLink(
    var androidLink: String? = null,
    val iOsLink: String? = null,
    val id: Long = 0,
    val images: ArrayList<Picture>? = null,
    val order: Int = 0,
    val otherLink: String? = null,
    val title: String? = null,
    val webLink: String? = null
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalLink> = Creator()
    }

    class Creator : Parcelable.Creator<ExternalLink> {
        override fun createFromParcel(parcel: Parcel): ExternalLink {
            val androidLink = parcel.readString()
            val iOsLink = parcel.readString()
            val id = parcel.readLong()
            // A leading 0 marks a null image list, otherwise the size and the items follow
            val images: ArrayList<Picture>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Picture?>(size)
                var i = 0
                while (i != size) {
                    // Each item is read with this class's loader. readParcelable may return null,
                    // so the list is built as nullable and cast afterwards.
                    list.add(parcel.readParcelable(ExternalLink::class.java.classLoader))
                    i++
                }
                @Suppress("UNCHECKED_CAST")
                (list as ArrayList<Picture>)
            }
            val order = parcel.readInt()
            val otherLink = parcel.readString()
            val title = parcel.readString()
            val webLink = parcel.readString()
            return ExternalLink(androidLink, iOsLink, id, images, order, otherLink, title, webLink)
        }

        override fun newArray(size: Int): Array<ExternalLink?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(androidLink)
        writeString(iOsLink)
        writeLong(id)
        val images = images
        if (images == null) {
            writeInt(0)
        } else {
            // Writes the non-null marker, then the size, then the items: two pictures write 1, 2
            // and then the two parcelables.
            writeInt(1)
            writeInt(images.size)
            for (picture in images) {
                writeParcelable(picture, flags)
            }
        }
        writeInt(order)
        writeString(otherLink)
        writeString(title)
        writeString(webLink)
    }
}
